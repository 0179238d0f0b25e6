package MITI.stitching.memory.flatfile;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRNamespaceElement;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Stitching node for an {@link MIRDataPackage}. It is capable of:
 * <ol>
 * <li>Listing its children with the public {@link FileDirectory#listChildren()}, and</li>
 * <li>Stitching itself against another {@link FileDirectory} with the public {@link FileDirectory#stitch(FileDirectory)}.</li>
 * </ol>
 */
public class FileDirectory<T extends MIRDataPackage> extends MirStitchableObject<T> {
	
	/**
	 * Creates a new node and collects synonyms.
	 * @param value underlying object.
	 */
	public FileDirectory(T value) {
		super(value);
		Synonym.collectSynonyms(this);
	}
	
	/**
	 * Lists the flat text files among the namespace elements as children.
	 * @return list of wrapped flat text files.
	 */
	public List<FlatTextFile> listChildren() {
		List<FlatTextFile> list = new ArrayList<>();
		Iterator<?> ne = object.getAllNamespaceElementIterator();
		while (ne.hasNext()) {
			MIRNamespaceElement nne = (MIRNamespaceElement) ne.next();
			if (nne.isInstanceOf((short) 209))
				list.add(new FlatTextFile((MIRFlatTextFile) nne));
		}
		return list;
	}
	
	/**
	 * Stitches itself against another {@link FileDirectory}, matching {@link FlatTextFile}-s by name.
	 * @param package2 another directory.
	 * @return result of the stitching.
	 */
	public StitchingResult stitch(FileDirectory<?> package2) throws MIRException {
		
		// Initialise the result object.
		StitchingResult result = new StitchingResult(this, package2);
		
		// Stitch the children.
		Collection<FlatTextFile> children1 = listChildren();
		Collection<FlatTextFile> children2 = package2.listChildren();
		for (FlatTextFile child1 : children1) {
			String name1 = child1.getName();
			boolean stitched = false;
			for (FlatTextFile child2 : children2) {
				StitchableObject match = child2.checkName(name1, false);
				if (match != null) {
					StitchingResult childResult = child1.stitch(child2);
					result.getChildMatches().add(childResult);
					stitched = true;
				}
			}
			if (!stitched) {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(child1.getPath(null));
			}
		}
		
		return result;
	}
}

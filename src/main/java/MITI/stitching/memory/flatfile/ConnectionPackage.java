package MITI.stitching.memory.flatfile;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRNamespaceElement;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Stitching node for an {@link MIRConnectionPackage}. It is capable of:
 * <ol>
 * <li>Listing its children with the public {@link ConnectionPackage#listChildren()}, and</li>
 * <li>Stitching itself against another {@link FileDirectory} with the public {@link ConnectionPackage#stitch(FileDirectory)}.</li>
 * </ol>
 */
public class ConnectionPackage extends FileDirectory<MIRConnectionPackage> {
	
	/**
	 * @param value underlying object.
	 */
	public ConnectionPackage(MIRConnectionPackage value) {
		super(value);
	}

	/** Lists the classifiers among the namespace elements, followed by the package's own classifiers, as children. */
	@Override public List<FlatTextFile> listChildren() {
		List<FlatTextFile> result = new ArrayList<>();
		Iterator<?> namespaceElements = object.getAllNamespaceElementIterator();
		while (namespaceElements.hasNext()) {
			MIRNamespaceElement ne = (MIRNamespaceElement) namespaceElements.next();
			if (ne.isInstanceOf((short) 75))
				result.add(new FlatTextFile((MIRClassifier) ne));
		}
		Iterator<?> classifiers = object.getClassifierIterator();
		while (classifiers.hasNext())
			result.add(new FlatTextFile((MIRClassifier) classifiers.next()));
		return result;
	}
	
	/**
	 * Stitches itself against another {@link FileDirectory}, matching {@link FlatTextFile} children by name.
	 * @param package2 another package.
	 * @return result of the stitching and its child results.
	 */
	@Override public StitchingResult stitch(FileDirectory<?> package2) throws MIRException {
		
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

package MITI.stitching.memory.flatfile;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Stitching node for a {@link MIRClassifier}, usually a {@link MIRFlatTextFile}. It is capable of:
 * <ol>
 * <li>Listing its children with the public {@link FlatTextFile#listChildren()}, and</li>
 * <li>Stitching itself against another {@link FlatTextFile} with the public {@link FlatTextFile#stitch(FlatTextFile)}.</li>
 * </ol>
 * <p>
 * This node is part of a {@link FileDirectory}.
 */
public class FlatTextFile extends MirStitchableObject<MIRClassifier> {
	
	/** {@link MIRFlatTextFile} can be delimited or fixed-width, which have a different stitching logic. */
	private boolean isDelimited;
	
	/**
	 * @param value underlying object.
	 */
	public FlatTextFile(MIRClassifier value) {
		super(value);
		// A flat text file without a descriptor is treated as delimited.
		if (value instanceof MIRFlatTextFile) {
			MIRFlatFileDescriptor descriptor = ((MIRFlatTextFile) value).getFlatFileDescriptor();
			if (descriptor == null || descriptor instanceof MIRDelimitedFileDescriptor)
				isDelimited = true;
		}
		Synonym.collectSynonyms(this);
	}

	/** Lists {@link MIRFeature}-s as children, except those of MIR type 84. */
	public List<Feature> listChildren() {
		List<Feature> result = new ArrayList<>();
		Iterator<?> features = object.getFeatureIterator();
		while (features.hasNext()) {
			MIRFeature feature = (MIRFeature) features.next();
			boolean skipped = feature.isInstanceOf((short) 84);
			if (!skipped) {
				result.add(new Feature(feature));
			}
		}
		return result;
	}
	
	/**
	 * Stitches itself against another {@link FlatTextFile}.
	 * @param package2 another text file.
	 * @return result of the stitching and its child results.
	 */
	public StitchingResult stitch(FlatTextFile package2) throws MIRException {
		return isDelimited ? stitchDelimited(package2) : stitchFixedWidth(package2);
	}

	/**
	 * Stitching logic for fixed-width text files: it pairs features in ascending order of position, regardless
	 * of their names.
	 * @param file2 another text file.
	 * @return result of the stitching and its child results.
	 */
	public StitchingResult stitchFixedWidth(FlatTextFile file2) throws MIRException {
		
		StitchingResult result = new StitchingResult(this, file2); // Initialise the result object.
		
		// Get a hash map of children (features) by position in this flat text file.
		Collection<Feature> children1 = listChildren();
		HashMap<Integer,Feature> map1 = new HashMap<>();
		TreeSet<Integer> tree1 = new TreeSet<>();
		for (Feature child : children1) {
			int pos = child.getPosition();
			map1.put(pos, child);
			tree1.add(pos);
		}
		Collection<Feature> children2 = file2.listChildren();
		HashMap<Integer,Feature> map2 = new HashMap<>();
		TreeSet<Integer> tree2 = new TreeSet<>();
		for (Feature child : children2) {
			int pos = child.getPosition();
			map2.put(pos, child);
			tree2.add(pos);
		}
		
		// Stitch features in ascending positions, even if the positions do not match.
		Iterator<Integer> it1 = tree1.iterator();
		Iterator<Integer> it2 = tree2.iterator();
		while (it1.hasNext()) {
			int pos = it1.next();
			Feature child1 = map1.get(pos);
			if (it2.hasNext()) {
				pos = it2.next();
				Feature child2 = map2.get(pos);
				StitchingResult childResult = child1.stitch(child2);
				result.getChildMatches().add(childResult);
			} else {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(child1.getPath(null));
			}
		}
		
		return result;
	}

	/**
	 * Stitching logic for delimited text files.
	 * @param file2 another text file.
	 * @return result of the stitching and its child results.
	 */
	public StitchingResult stitchDelimited(FlatTextFile file2) throws MIRException {
		
		StitchingResult result = new StitchingResult(this, file2); // Initialise the result object.
		
		// Get a hash map of children (features) by position in this flat text file.
		Collection<Feature> children1 = listChildren();
		HashMap<Integer,Feature> map1 = new HashMap<>();
		TreeSet<Integer> tree1 = new TreeSet<>();
		for (Feature child : children1) {
			int pos = child.getPosition();
			map1.put(pos, child);
			tree1.add(pos);
		}
		Collection<Feature> children2 = file2.listChildren();
		HashMap<Integer,Feature> map2 = new HashMap<>();
		for (Feature child : children2) {
			map2.put(child.getPosition(), child);
		}
		
		// Stitch features at equal positions, and warn about features without a counterpart in the other file.
		for (int pos : tree1) {
			Feature child1 = map1.get(pos);
			Feature child2 = map2.get(pos);
			if (child2 != null) {
				StitchingResult childResult = child1.stitch(child2);
				result.getChildMatches().add(childResult);
			} else {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(child1.getPath(null));
			}
		}
		
		return result;
	}
}

package MITI.stitching.memory;

import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRSynonym;

import java.util.SortedSet;

/**
 * Synonym wrapper for stitching.
 */
public class Synonym extends MirStitchableObject<MIRSynonym> {

	/**
	 * Constructor.
	 *
	 * @param value
	 *            the synonym
	 */
	public Synonym(MIRSynonym value) {
		super(value);
	}

	public static void collectSynonyms(MirStitchableObject<?> src) {
		collectSynonyms(src, (MIRModelObject) src.getObject());
	}

	private static void collectSynonyms(MirStitchableObject<?> src, MIRModelObject modelObject) {
		SortedSet<MIRSynonym> synonyms = modelObject.getSynonyms();
		for (MIRSynonym synonym : synonyms) {
			src.addSynonym(new Synonym(synonym), false);
			collectSynonyms(src, synonym); // recursion in case there are
											// synonyms of synonyms
		}
	}

}

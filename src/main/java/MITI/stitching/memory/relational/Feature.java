/*
 * Wraps a feature as the leaf of the stitching tree: stitching two features only records the pair
 * with no deeper matching, and getPosition feeds the by-position matching in SchemaObject.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRFeature;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

/**
 * Abstraction for feature objects in a relation database catalog.
 */
public class Feature extends MirStitchableObject<MIRFeature> {
	public Feature(MIRFeature source) {
		super(source);
	}

	public StitchingResult stitch(Feature target, boolean ignoreCase) {
		StitchingResult result = new StitchingResult(this, target);
		return result;
	}

	public short getPosition() {
		return this.object.getPosition();
	}
}

package MITI.stitching.memory.flatfile;

import MITI.sdk.MIRFeature;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

/**
 * Stitching node for a {@link MIRFeature}. It is capable of stitching itself against another {@link Feature}.
 * <p>
 * This node is part of a {@link FlatTextFile}.
 */
public class Feature extends MirStitchableObject<MIRFeature> {
	
	/**
	 * @param value underlying object.
	 */
	public Feature(MIRFeature value) {
		super(value);
		this.object = value;
	}
	
	/**
	 * @return position of this feature inside the text file.
	 */
	public int getPosition() {
		return object.getPosition();
	}
	
	/**
	 * Stitches itself against another {@link Feature}.
	 * @param feature2 another feature.
	 * @return result of the stitching.
	 */
	public StitchingResult stitch(Feature feature2) {
		return new StitchingResult(this, feature2);
	}
}

package MITI.stitching.memory.sapbw;

import MITI.sdk.MIRFeature;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

/**
 * SAP BW Column stitchable object for stitching in-memory representation.
 *
 */
public class Column extends MirStitchableObject<MIRFeature> {

	public Column(MIRFeature column) {
		super(column);
	}

	/**
	 * Columns have no content of their own, so stitching two columns just
	 * pairs them into a single result.
	 *
	 */
	public StitchingResult stitch(Column rightObject) {
		return new StitchingResult(this, rightObject);
	}
}

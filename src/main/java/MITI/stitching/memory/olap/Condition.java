package MITI.stitching.memory.olap;

import MITI.sdk.MIRFeature;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

/**
 * A wrapper class for stitching {@link MIRCondition MIR_CONDITIONS}  object with Conditions in a MIR Connection.
 */
public class Condition extends MirStitchableObject<MIRFeature>
{
	/**
	 * The constructor of the class.
	 * @param feature The condition feature.
	 */
	public Condition(MIRFeature feature)
	{
		super(feature);	
	}

	/**
	 * Stitches the condition with other condition.
	 * @param other The second condition for stitching.
	 */
	public StitchingResult stitch(Condition other)
	{
		return new StitchingResult(this, other);
	}
}

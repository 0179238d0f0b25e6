package MITI.sdk;

/**
 * A measure of a cube.
 */
public class MIRMeasure extends MIRFeature
{
	public MIRMeasure()
	{
	}

	public byte getDefaultAggregation()
	{
		return getByte(58);
	}

	public int getAggregationRuleCount()
	{
		return getInt(59);
	}
}

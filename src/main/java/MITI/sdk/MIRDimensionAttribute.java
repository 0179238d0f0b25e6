package MITI.sdk;

/**
 * An attribute of a dimension.
 */
public class MIRDimensionAttribute extends MIRFeature
{
	public MIRDimensionAttribute()
	{
	}

	public int getLevelAttributeCount()
	{
		return getLinkCount(115);
	}
}

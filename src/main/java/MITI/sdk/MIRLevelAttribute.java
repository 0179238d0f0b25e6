package MITI.sdk;

/**
 * An attribute of a level.
 */
public class MIRLevelAttribute extends MIRFeature
{
	public MIRLevelAttribute()
	{
	}

	public MIRDimensionAttribute getDimensionAttribute()
	{
		return getLink(117);
	}
}

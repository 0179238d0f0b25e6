package MITI.sdk;

import java.util.SortedSet;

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

	public SortedSet<MIRDimensionAttribute> getDimensionAttributes()
	{
		return getLinks(117);
	}
}

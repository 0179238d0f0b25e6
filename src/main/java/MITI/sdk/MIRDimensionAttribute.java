package MITI.sdk;

import java.util.SortedSet;

/**
 * An attribute of a dimension.
 */
public class MIRDimensionAttribute extends MIRFeature
{
	public MIRDimensionAttribute()
	{
	}

	public SortedSet<MIRLevelAttribute> getLevelAttributes()
	{
		return getLinks(115);
	}

	public int getLevelAttributeCount()
	{
		return getLinkCount(115);
	}
}

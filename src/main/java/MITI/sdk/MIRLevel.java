package MITI.sdk;

import java.util.SortedSet;

/**
 * A level of an OLAP hierarchy.
 */
public class MIRLevel extends MIRClassifier
{
	public MIRLevel()
	{
	}

	public MIRLevelAttribute getDefaultLevelAttribute()
	{
		return getLink(67);
	}

	public SortedSet<MIRHierarchyLevelAssociation> getHierarchyLevelAssociations()
	{
		return getLinks(68);
	}
}

/*
 * Reads a dimension hierarchy's level associations under link id 160 (as a set, an iterator or a
 * count) and its dimension under id 161; this class has no methods that add to either.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A hierarchy of a dimension.
 */
public class MIRHierarchy extends MIRModelObject
{
	public MIRHierarchy()
	{
	}

	public SortedSet<MIRHierarchyLevelAssociation> getHierarchyLevelAssociations()
	{
		return getLinks(160);
	}

	public Iterator<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationIterator()
	{
		return getLinkIterator(160);
	}

	public int getHierarchyLevelAssociationCount()
	{
		return getLinkCount(160);
	}

	public MIRDimension getDimension()
	{
		return getLink(161);
	}
}

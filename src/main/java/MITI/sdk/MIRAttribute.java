/*
 * Accessors that navigate from an attribute to its keys, its index members, and the role name maps
 * in which it appears as source or destination.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * An attribute (column) of a class.
 */
public class MIRAttribute extends MIRStructuralFeature
{
	public MIRAttribute()
	{
	}

	public MIRAttribute(MIRAttribute other)
	{
		setFrom(other);
	}

	/**
	 * Keys use id 110 and index members use id 111.
	 */
	public SortedSet<MIRKey> getKeys()
	{
		return getLinks(110);
	}

	public Iterator<MIRKey> getKeyIterator()
	{
		return getLinkIterator(110);
	}

	public SortedSet<MIRIndexMember> getIndexMembers()
	{
		return getLinks(111);
	}

	/**
	 * Maps where this attribute is the source use id 112. Maps where it is the destination use id
	 * 113. The two sets are kept apart.
	 */
	public SortedSet<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMaps()
	{
		return getLinks(112);
	}

	public int getSourceOfAssociationRoleNameMapCount()
	{
		return getLinkCount(112);
	}

	public SortedSet<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMaps()
	{
		return getLinks(113);
	}

	public Iterator<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMapIterator()
	{
		return getLinkIterator(113);
	}

	public int getDestinationOfAssociationRoleNameMapCount()
	{
		return getLinkCount(113);
	}
}

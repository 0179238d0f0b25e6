/*
 * Accessors for an association's flags, design level, roles and associated class, each keyed by a
 * numeric id. There is also a copy constructor that delegates to setFrom.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * An association between classes.
 */
public class MIRAssociation extends MIRNamespaceElement
{
	public MIRAssociation()
	{
	}

	public MIRAssociation(MIRAssociation other)
	{
		setFrom(other);
	}

	public void setAggregation(boolean value)
	{
		set(29, value);
	}

	public void setUserDefined(boolean value)
	{
		set(30, value);
	}

	public byte getDesignLevel()
	{
		return getByte(31);
	}

	public void setDesignLevel(byte value)
	{
		set(31, value);
	}

	/**
	 * The roles getter, iterator, count and add all use id 71, so each one sees the others'
	 * changes.
	 */
	public SortedSet<MIRAssociationRole> getAssociationRoles()
	{
		return getLinks(71);
	}

	public Iterator<MIRAssociationRole> getAssociationRoleIterator()
	{
		return getLinkIterator(71);
	}

	public int getAssociationRoleCount()
	{
		return getLinkCount(71);
	}

	public boolean addAssociationRole(MIRAssociationRole value)
	{
		return addLink(71, value);
	}

	/**
	 * getAssociatedClass and addAssociatedClass share id 72, which is separate from the roles at
	 * 71.
	 */
	public MIRClass getAssociatedClass()
	{
		return getLink(72);
	}

	public boolean addAssociatedClass(MIRClass value)
	{
		return addLink(72, value);
	}
}

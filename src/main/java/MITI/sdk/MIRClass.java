/*
 * Accessors for a class's design level, dimensional role, keys, primary candidate key, association
 * roles, join roles, generalization roles and association, each keyed by a numeric id.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A class (entity, table).
 */
public class MIRClass extends MIRClassifier
{
	public MIRClass()
	{
	}

	public byte getDesignLevel()
	{
		return getByte(18);
	}

	public void setDesignLevel(byte value)
	{
		set(18, value);
	}

	public byte getDimensionalRole()
	{
		return getByte(19);
	}

	public void setDimensionalRole(byte value)
	{
		set(19, value);
	}

	/**
	 * The keys getter, iterator and add all use id 51.
	 */
	public SortedSet<MIRKey> getKeys()
	{
		return getLinks(51);
	}

	public Iterator<MIRKey> getKeyIterator()
	{
		return getLinkIterator(51);
	}

	public boolean addKey(MIRKey value)
	{
		return addLink(51, value);
	}

	/**
	 * The primary candidate key has its own id, 54, separate from the keys at 51.
	 */
	public MIRCandidateKey getPrimaryCandidateKey()
	{
		return getLink(54);
	}

	public boolean addPrimaryCandidateKey(MIRCandidateKey value)
	{
		return addLink(54, value);
	}

	public SortedSet<MIRAssociationRole> getAssociationRoles()
	{
		return getLinks(55);
	}

	public Iterator<MIRAssociationRole> getAssociationRoleIterator()
	{
		return getLinkIterator(55);
	}

	public SortedSet<MIRJoinRole> getAssociatedJoinRoles()
	{
		return getLinks(56);
	}

	/**
	 * Generalization roles can only be iterated or counted here, both through id 57.
	 */
	public Iterator<MIRGeneralizationRole> getGeneralizationRoleIterator()
	{
		return getLinkIterator(57);
	}

	public int getGeneralizationRoleCount()
	{
		return getLinkCount(57);
	}

	public MIRAssociation getAssociation()
	{
		return getLink(59);
	}
}

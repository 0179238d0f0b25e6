/*
 * Links a foreign key to an association role (link id 137), a generalization role (id 138, read
 * only here), association role name maps (id 139: set, iterator, adder) and a candidate key (id
 * 140).
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A foreign key.
 */
public class MIRForeignKey extends MIRKey
{
	public MIRForeignKey()
	{
	}

	public MIRAssociationRole getAssociationRole()
	{
		return getLink(137);
	}

	public boolean addAssociationRole(MIRAssociationRole value)
	{
		return addLink(137, value);
	}

	/**
	 * Of the single links in this class, the generalization role is the only one with no adder.
	 */
	public MIRGeneralizationRole getGeneralizationRole()
	{
		return getLink(138);
	}

	public SortedSet<MIRAssociationRoleNameMap> getAssociationRoleNameMaps()
	{
		return getLinks(139);
	}

	public Iterator<MIRAssociationRoleNameMap> getAssociationRoleNameMapIterator()
	{
		return getLinkIterator(139);
	}

	public boolean addAssociationRoleNameMap(MIRAssociationRoleNameMap value)
	{
		return addLink(139, value);
	}

	public MIRCandidateKey getCandidateKey()
	{
		return getLink(140);
	}

	public boolean addCandidateKey(MIRCandidateKey value)
	{
		return addLink(140, value);
	}
}

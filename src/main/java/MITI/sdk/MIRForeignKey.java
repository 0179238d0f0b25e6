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
		return getLink(138);
	}

	public boolean addAssociationRole(MIRAssociationRole value)
	{
		return addLink(138, value);
	}

	public MIRGeneralizationRole getGeneralizationRole()
	{
		return getLink(139);
	}

	public SortedSet<MIRAssociationRoleNameMap> getAssociationRoleNameMaps()
	{
		return getLinks(140);
	}

	public Iterator<MIRAssociationRoleNameMap> getAssociationRoleNameMapIterator()
	{
		return getLinkIterator(140);
	}

	public boolean addAssociationRoleNameMap(MIRAssociationRoleNameMap value)
	{
		return addLink(140, value);
	}

	public MIRCandidateKey getCandidateKey()
	{
		return getLink(141);
	}

	public boolean addCandidateKey(MIRCandidateKey value)
	{
		return addLink(141, value);
	}
}

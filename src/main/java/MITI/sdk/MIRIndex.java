/*
 * Gives an index typed access to its members and its class: link 141 is read as a sorted set, an
 * iterator, a count or a position-ordered list, and link 142 as the single associated class.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * An index of a class.
 */
public class MIRIndex extends MIRModelObject
{
	public MIRIndex()
	{
	}

	public SortedSet<MIRIndexMember> getIndexMembers()
	{
		return getLinks(141);
	}

	public Iterator<MIRIndexMember> getIndexMemberIterator()
	{
		return getLinkIterator(141);
	}

	public int getIndexMemberCount()
	{
		return getLinkCount(141);
	}

	public List<MIRIndexMember> getIndexMemberByPosition()
	{
		return getLinksByPosition(141);
	}

	public MIRClass getAssociatedClass()
	{
		return getLink(142);
	}
}

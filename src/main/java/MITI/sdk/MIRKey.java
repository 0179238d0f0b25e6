package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A key of a class.
 */
public abstract class MIRKey extends MIRModelObject
{
	public MIRIndex getIndex()
	{
		return getLink(133);
	}

	public MIRClass getAssociatedClass()
	{
		return getLink(134);
	}

	public boolean addAssociatedClass(MIRClass value)
	{
		return addLink(134, value);
	}

	public boolean removeAssociatedClass()
	{
		return removeLink(134);
	}

	public SortedSet<MIRAttribute> getAttributes()
	{
		return getLinks(135);
	}

	public Iterator<MIRAttribute> getAttributeIterator()
	{
		return getLinkIterator(135);
	}

	public int getAttributeCount()
	{
		return getLinkCount(135);
	}

	public boolean addAttribute(MIRAttribute value)
	{
		return addLink(135, value);
	}

	public boolean removeAttribute(MIRAttribute value)
	{
		return removeLink(135, value);
	}

	public void removeAttributes()
	{
		removeLinks(135);
	}

	public boolean containsAttribute(MIRAttribute value)
	{
		return containsLink(135, value);
	}
}

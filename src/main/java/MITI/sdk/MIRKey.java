/*
 * Abstract base giving a key typed access to an index (link 132), one associated class (link 133)
 * and a many-valued attribute collection (link 134); every method passes its id to inherited
 * generic link calls.
 */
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
		return getLink(132);
	}

	public MIRClass getAssociatedClass()
	{
		return getLink(133);
	}

	public boolean addAssociatedClass(MIRClass value)
	{
		return addLink(133, value);
	}

	public boolean removeAssociatedClass()
	{
		return removeLink(133);
	}

	public SortedSet<MIRAttribute> getAttributes()
	{
		return getLinks(134);
	}

	public Iterator<MIRAttribute> getAttributeIterator()
	{
		return getLinkIterator(134);
	}

	public int getAttributeCount()
	{
		return getLinkCount(134);
	}

	public boolean addAttribute(MIRAttribute value)
	{
		return addLink(134, value);
	}

	public boolean removeAttribute(MIRAttribute value)
	{
		return removeLink(134, value);
	}

	/**
	 * Clears every attribute link at once, unlike removeAttribute, which drops only the given
	 * value.
	 */
	public void removeAttributes()
	{
		removeLinks(134);
	}

	public boolean containsAttribute(MIRAttribute value)
	{
		return containsLink(134, value);
	}
}

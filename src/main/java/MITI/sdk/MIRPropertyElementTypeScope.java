/*
 * Ties a set of property types (link 244) to the element type they apply to, kept as a short in
 * attribute 98 and read or written by getScope and setScope.
 */
package MITI.sdk;

import java.util.Iterator;

/**
 * The element type to which property types apply.
 */
public class MIRPropertyElementTypeScope extends MIRModelObject
{
	public MIRPropertyElementTypeScope()
	{
	}

	public short getScope()
	{
		return getShort(98);
	}

	public void setScope(short value)
	{
		set(98, value);
	}

	public Iterator<MIRPropertyType> getPropertyTypeIterator()
	{
		return getLinkIterator(244);
	}

	public boolean addPropertyType(MIRPropertyType value)
	{
		return addLink(244, value);
	}
}

/*
 * Typed accessors for an operation argument, each keyed by a numeric id passed to the inherited
 * get, set and link methods.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * An argument of an operation.
 */
public class MIRArgument extends MIRModelObject
{
	public MIRArgument()
	{
	}

	public short getPosition()
	{
		return getShort(105);
	}

	public void setPosition(short value)
	{
		set(105, value);
	}

	public byte getKind()
	{
		return getByte(107);
	}

	public void setKind(byte value)
	{
		set(107, value);
	}

	public void setDefaultValue(String value)
	{
		set(108, value);
	}

	public MIROperation getOperation()
	{
		return getLink(253);
	}

	/**
	 * getType, addType, removeType and getTypes all use id 254, so they act on the same link.
	 */
	public MIRType getType()
	{
		return getLink(254);
	}

	public boolean addType(MIRType value)
	{
		return addLink(254, value);
	}

	public boolean removeType()
	{
		return removeLink(254);
	}

	public SortedSet<MIRType> getTypes()
	{
		return getLinks(254);
	}
}

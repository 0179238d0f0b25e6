/*
 * Models an enumerated value of a type, holding its value string, short position and type link.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * An enumerated value of a type.
 */
public class MIRTypeValue extends MIRModelObject
{
	public MIRTypeValue()
	{
	}

	public MIRTypeValue(MIRTypeValue other)
	{
		setFrom(other);
	}

	public String getValue()
	{
		return getString(99);
	}

	public void setValue(String value)
	{
		set(99, value);
	}

	public short getPosition()
	{
		return getShort(100);
	}

	public void setPosition(short value)
	{
		set(100, value);
	}

	public MIRType getType()
	{
		return getLink(248);
	}

	public boolean addType(MIRType value)
	{
		return addLink(248, value);
	}

	/**
	 * getType, addType and getTypes all pass link 248, so the single getter and this set view read
	 * the same link.
	 */
	public SortedSet<MIRType> getTypes()
	{
		return getLinks(248);
	}
}

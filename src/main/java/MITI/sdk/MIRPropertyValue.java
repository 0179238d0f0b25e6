/*
 * Holds one property value's text (attribute 97) and links it to its property type through link
 * 243.
 */
package MITI.sdk;

/**
 * A value of a user-defined property.
 */
public class MIRPropertyValue extends MIRModelObject
{
	public MIRPropertyValue()
	{
	}

	public String getValue()
	{
		return getString(97);
	}

	public void setValue(String value)
	{
		set(97, value);
	}

	public MIRPropertyType getPropertyType()
	{
		return getLink(243);
	}

	public boolean addPropertyType(MIRPropertyType value)
	{
		return addLink(243, value);
	}
}

package MITI.server.services.common.mir;

import java.util.Arrays;

import MITI.sdk.mpath.Parser;

/**
 * A condition on the attribute values of an object: attribute = value terms joined by "and".
 * Built by MITI.sdk.mpath.Parser.
 */
public class Condition
{
	private AttributeIdentifier[] attributes;
	private String[] values;

	public Condition(AttributeIdentifier[] attributes, String[] values)
	{
		this.attributes = attributes;
		this.values = values;
	}

	public AttributeIdentifier[] listAttributes()
	{
		return attributes.clone();
	}

	public String[] listValues()
	{
		return values.clone();
	}

	public String toMPath()
	{
		return Parser.print(this);
	}

	/** True if every term finds its attribute among the values (null entries skipped) with an equal value. */
	public boolean match(AttributeValue[] attributeValues)
	{
		if (attributeValues == null)
			return false;
		for (int i = 0; i < attributes.length; i++)
		{
			boolean found = false;
			for (AttributeValue value : attributeValues)
			{
				if (value != null && value.equals(attributes[i]) && values[i].equals(value.getValue()))
				{
					found = true;
					break;
				}
			}
			if (!found)
				return false;
		}
		return true;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof Condition))
			return false;
		Condition other = (Condition)obj;
		return Arrays.equals(attributes, other.attributes) && Arrays.equals(values, other.values);
	}

	public int hashCode()
	{
		return Arrays.hashCode(attributes) * 31 + Arrays.hashCode(values);
	}
}

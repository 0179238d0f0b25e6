/*
 * Describes a user-defined property type by three text attributes, full name, data type and
 * initial value (94 to 96), and reads its type values through link 239 as a count or a
 * position-ordered list.
 */
package MITI.sdk;

import java.util.List;

/**
 * A user-defined property type.
 */
public class MIRPropertyType extends MIRModelObject
{
	public MIRPropertyType()
	{
	}

	public String getFullName()
	{
		return getString(94);
	}

	public void setFullName(String value)
	{
		set(94, value);
	}

	public String getDataType()
	{
		return getString(95);
	}

	public void setDataType(String value)
	{
		set(95, value);
	}

	public String getInitialValue()
	{
		return getString(96);
	}

	public void setInitialValue(String value)
	{
		set(96, value);
	}

	public int getTypeValueCount()
	{
		return getLinkCount(239);
	}

	public List<MIRTypeValue> getTypeValueByPosition()
	{
		return getLinksByPosition(239);
	}
}

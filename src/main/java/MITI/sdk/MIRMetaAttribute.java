package MITI.sdk;

/**
 * An attribute of the MIR metamodel: its id, owner class, name, data type, default value and possible values.
 */
public class MIRMetaAttribute
{
	public static final byte BOOLEAN = 1;
	public static final byte BYTE = 2;
	public static final byte SHORT = 3;
	public static final byte INT = 4;
	public static final byte STRING = 5;
	public static final byte DATE = 6;

	private static final String[] NO_VALUES = new String[0];

	private final short id;
	private final MIRMetaClass owner;
	private final String name;
	private final byte type;
	private final Object defaultValue;
	private final String[] possibleValues;

	private MIRMetaAttribute(short id, MIRMetaClass owner, String name, byte type, Object defaultValue, String[] possibleValues)
	{
		this.id = id;
		this.owner = owner;
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
		this.possibleValues = possibleValues == null ? NO_VALUES : possibleValues;
	}

	static void define(int id, int owner, String name, byte type, String defaultValue, String[] possibleValues)
	{
		MIRMetaClass.add(new MIRMetaAttribute((short) id, MIRMetaClass.BY_TYPE[owner], name, type, parse(type, possibleValues, defaultValue), possibleValues));
	}

	/**
	 * Returns the attribute of the id, null if there is none.
	 */
	public static MIRMetaAttribute getByAttributeType(short attributeId)
	{
		return MIRMetaClass.ATTRIBUTES.get(attributeId);
	}

	public short getID()
	{
		return id;
	}

	public MIRMetaClass getOwner()
	{
		return owner;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Returns the data type: BOOLEAN, BYTE, SHORT, INT, STRING or DATE.
	 */
	public byte getType()
	{
		return type;
	}

	public String getDefaultStringValue(boolean internal)
	{
		return getValueToString(defaultValue, internal);
	}

	/**
	 * Returns the names of the values of an enumerated attribute (value i is named by entry i), else an empty array.
	 */
	public String[] getPossibleStringValues(boolean internal)
	{
		return possibleValues.clone();
	}

	/**
	 * Returns the value set on the object, null if it is unset.
	 */
	public Object get(MIRObject object)
	{
		return object.getAttributeValue(id);
	}

	/**
	 * Returns the value of the object, the default value if it is unset.
	 */
	public Object getValue(MIRObject object)
	{
		Object value = object.getAttributeValue(id);
		return value == null ? defaultValue : value;
	}

	public void set(MIRObject object, Object value)
	{
		object.setAttributeValue(id, value);
	}

	/**
	 * Returns the text of a value: the name of an enumerated value, else the value's own text.
	 */
	public String getValueToString(Object value, boolean internal)
	{
		if (value == null)
			return "";
		if (possibleValues.length > 0 && value instanceof Number)
		{
			int index = ((Number) value).intValue();
			if (index >= 0 && index < possibleValues.length)
				return possibleValues[index];
		}
		return value.toString();
	}

	/**
	 * Returns the Java type name of the values.
	 */
	public String getPhysicalType()
	{
		switch (type)
		{
		case BOOLEAN:
			return "boolean";
		case BYTE:
			return "byte";
		case SHORT:
			return "short";
		case INT:
			return "int";
		case DATE:
			return "MIRDate";
		default:
			return "String";
		}
	}

	/**
	 * Returns the value written as text by toString, or as the name of an enumerated value.
	 */
	public Object parse(String text)
	{
		return parse(type, possibleValues, text);
	}

	private static Object parse(byte type, String[] possibleValues, String text)
	{
		if (text == null)
			return null;
		for (int i = 0; type != STRING && possibleValues != null && i < possibleValues.length; i++)
			if (possibleValues[i].equals(text))
				text = Integer.toString(i);
		switch (type)
		{
		case BOOLEAN:
			return Boolean.valueOf(text);
		case BYTE:
			return text.isEmpty() ? (byte) 0 : Byte.valueOf(text);
		case SHORT:
			return text.isEmpty() ? (short) 0 : Short.valueOf(text);
		case INT:
			return text.isEmpty() ? 0 : Integer.valueOf(text);
		case DATE:
			MIRDate date = new MIRDate();
			return text.isEmpty() || !date.set(text) ? MIRDate.NONE : date;
		default:
			return text;
		}
	}

	public String toString()
	{
		return owner.getName() + "." + name;
	}
}

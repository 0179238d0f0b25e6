package MITI.sdk;

/**
 * Names of the element types (the ids of the MIR metamodel classes).
 */
public class MIRElementType
{
	private MIRElementType()
	{
	}

	/**
	 * Returns the identifier of the element type, e.g. "Class"; null for an unused id.
	 */
	public static String toString(short elementType)
	{
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
		return metaClass == null ? null : metaClass.getName();
	}

	/**
	 * Returns the name of the element type, as written in profiles; null for an unused id.
	 */
	public static String getName(short elementType)
	{
		return toString(elementType);
	}

	/**
	 * Returns the id of the element type name, -1 (no element type) for an unknown name.
	 */
	public static short getByName(String name)
	{
		MIRMetaClass metaClass = MIRMetaClass.BY_NAME.get(name);
		return metaClass == null ? -1 : metaClass.getID();
	}

	/**
	 * Returns the name of the SDK class of the element type, e.g. "MIRClass".
	 */
	public static String toCppString(short elementType)
	{
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
		return metaClass == null ? null : "MIR" + metaClass.getName();
	}

	/**
	 * Returns the Java class of the element type, null for an unused id.
	 */
	public static Class<?> getJavaClass(short elementType)
	{
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
		return metaClass == null ? null : metaClass.getJavaClass();
	}
}

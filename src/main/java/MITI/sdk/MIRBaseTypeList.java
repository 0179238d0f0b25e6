package MITI.sdk;

import java.util.Arrays;
import java.util.List;

/**
 * The MIR base data types (SQL_VARCHAR, SQL_INTEGER, ...), their categories and logical names
 * (the data type name without the "SQL_" prefix, e.g. VARCHAR).
 */
public class MIRBaseTypeList
{
	private static final String UNDEFINED = "undefined";
	private static final String PREFIX = "SQL_";

	private static final List<String> NUMERIC = Arrays.asList("SQL_BIGINT", "SQL_BIT", "SQL_DECIMAL", "SQL_DOUBLE", "SQL_FLOAT",
			"SQL_INTEGER", "SQL_NUMERIC", "SQL_REAL", "SQL_SMALLINT", "SQL_TINYINT");
	private static final List<String> STRING = Arrays.asList("SQL_CHAR", "SQL_VARCHAR", "SQL_LONGVARCHAR", "SQL_WCHAR", "SQL_WVARCHAR",
			"SQL_WLONGVARCHAR");
	private static final List<String> DATE = Arrays.asList("SQL_DATE", "SQL_TIME", "SQL_TIMESTAMP");
	private static final List<String> BINARY = Arrays.asList("SQL_BINARY", "SQL_VARBINARY", "SQL_LONGVARBINARY");

	private MIRBaseTypeList()
	{
	}

	public static boolean isMIRUndefined(String dataType)
	{
		return UNDEFINED.equalsIgnoreCase(dataType);
	}

	/**
	 * Returns true for a MIR base data type name (in upper case) or "undefined".
	 */
	public static boolean isMIRType(String dataType)
	{
		return isMIRUndefined(dataType) || NUMERIC.contains(dataType) || STRING.contains(dataType) || DATE.contains(dataType)
				|| BINARY.contains(dataType);
	}

	public static boolean isMIRNumeric(String dataType)
	{
		return dataType != null && NUMERIC.contains(dataType.toUpperCase());
	}

	public static boolean isMIRString(String dataType)
	{
		return dataType != null && STRING.contains(dataType.toUpperCase());
	}

	public static boolean isMIRDate(String dataType)
	{
		return dataType != null && DATE.contains(dataType.toUpperCase());
	}

	public static boolean isMIRBinary(String dataType)
	{
		return dataType != null && BINARY.contains(dataType.toUpperCase());
	}

	/**
	 * Returns the number of MIR base data types, "undefined" not counted.
	 */
	public static int getMIRTypeCount()
	{
		return NUMERIC.size() + STRING.size() + DATE.size() + BINARY.size();
	}

	/**
	 * Returns the data type of a base type name (a data type or a logical name, any case), "undefined" if it is neither.
	 */
	public static String getDataTypeName(String name)
	{
		String upper = name.toUpperCase();
		if (!isMIRUndefined(upper) && isMIRType(upper))
			return upper;
		if (!upper.startsWith(PREFIX) && isMIRType(PREFIX + upper))
			return PREFIX + upper;
		return UNDEFINED;
	}

	/**
	 * Returns the logical name of a data type (e.g. VARCHAR for SQL_VARCHAR), the data type itself if it has no prefix.
	 */
	public static String getLogicalName(String dataType)
	{
		String upper = dataType.toUpperCase();
		return isMIRType(upper) && upper.startsWith(PREFIX) ? upper.substring(PREFIX.length()) : dataType;
	}
}

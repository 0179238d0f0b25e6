package MITI.util.xml;

/**
 * Namespaces of the MIMB web services and parsers of their attribute values.
 */
public class SoapUtil
{
	public static final String NS_COMMON = "http://metaintegration.com/integration/common/5";
	public static final String NS_CONFIG = "http://metaintegration.com/integration/config/5";
	public static final String NS_PREFERENCES = "http://metaintegration.com/MIMB/userpreferences/5";
	public static final String NS_FILEACCESS = "http://metaintegration.com/integration/fileaccess/5";
	public static final String NS_FILEBROWSE = "http://metaintegration.com/integration/filebrowse/5";
	public static final String NS_LOG = "http://metaintegration.com/integration/log/5";
	public static final String NS_LICENSE = "http://metaintegration.com/integration/license/5";
	public static final String NS_MIMB = "http://metaintegration.com/MIMB/Integration/5";
	public static final String NS_MIMB_EXE = NS_MIMB;

	/**
	 * @return the integer of an attribute value, 0 if it is empty
	 */
	public static int getInt(String value)
	{
		return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	/**
	 * @return the long integer of an attribute value, 0 if it is empty
	 */
	public static long getLong(String value)
	{
		return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
	}
}

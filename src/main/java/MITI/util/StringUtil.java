package MITI.util;

/**
 * String helpers.
 */
public class StringUtil
{
	/**
	 * @return the strings joined with the separator between them
	 */
	public static String join(String[] strings, String separator)
	{
		return String.join(separator, strings);
	}
}

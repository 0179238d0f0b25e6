package MITI.util;

import java.util.Arrays;

/**
 * Base64 text of binary data, as the MIMB file transfers send it.
 */
public class Base64
{
	public static String encodeBytes(byte[] data, int off, int len)
	{
		return java.util.Base64.getEncoder().encodeToString(Arrays.copyOfRange(data, off, off + len));
	}

	/**
	 * Decodes Base64 text; line breaks are ignored.
	 */
	public static byte[] decode(String text)
	{
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}

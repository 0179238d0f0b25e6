package MITI.util.ssl;

import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * SSL contexts for HTTPS connections.
 */
public class SSLUtil
{
	/**
	 * @return the default SSL context of the Java runtime (its trust store checks the server), whatever the
	 *         two flags (the callers' meaning for them is not known)
	 */
	public static SSLContext getSslContext(URL url, boolean flag1, boolean flag2) throws GeneralSecurityException
	{
		return SSLContext.getDefault();
	}
}

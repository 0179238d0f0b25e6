package MITI.client.oem;

import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Answers the challenge a MIMB server sends for an OEM partner token. The server alone decides
 * whether the answer earns a temporary licence token.
 */
public class OemTokenChallenge
{
	/**
	 * @return the SHA-256 digest of the partner token followed by the challenge, in hexadecimal
	 */
	public static String generateOemTokenChallengeResponse(String oemPartnerToken, String challenge) throws RemoteException
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest((oemPartnerToken + challenge).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash)
				sb.append(String.format("%02x", b));
			return sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RemoteException(e.getMessage(), e);
		}
	}
}

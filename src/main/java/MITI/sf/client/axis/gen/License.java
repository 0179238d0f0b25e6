/*
 * Declares the remote license operations. Each takes one request object and returns its matching
 * response type, and any call can fail with a RemoteException or a MimbAgentFault.
 */
package MITI.sf.client.axis.gen;

public interface License extends java.rmi.Remote {
    /**
     * Each method takes a single parameters object, so adding a field to a request type leaves
     * these signatures unchanged.
     */
    public MITI.sf.client.axis.gen.GetVersionResponse getVersion(MITI.sf.client.axis.gen.GetVersionRequest parameters) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
    public MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeResponse getOemLicenseTokenChallenge(MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeRequest parameters) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
    public MITI.sf.client.axis.gen.GetOemLicenseTokenResponse getOemLicenseToken(MITI.sf.client.axis.gen.GetOemLicenseTokenRequest parameters) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
    public MITI.sf.client.axis.gen.VerifyOemLicenseTokenResponse verifyOemLicenseToken(MITI.sf.client.axis.gen.VerifyOemLicenseTokenRequest parameters) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
}

package MITI.sf.client.axis.gen;

/**
 * Configuration management services.
 */
public interface Configuration extends java.rmi.Remote {

    /**
     * Retrieve the MIMB default configuration directory.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.GetConfigurationDirectoryResponse getConfigurationDirectory(MITI.sf.client.axis.gen.GetConfigurationDirectoryRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;

    /**
     * Retrieve MIMB application user preferences.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.UserPreferencesType getUserPreferences(MITI.sf.client.axis.gen.GetUserPreferencesRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;

    /**
     * Save MIMB application user preferences.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.SaveUserPreferencesResponse saveUserPreferences(MITI.sf.client.axis.gen.SaveUserPreferencesRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
}

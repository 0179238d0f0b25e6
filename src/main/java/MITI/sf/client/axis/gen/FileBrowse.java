package MITI.sf.client.axis.gen;

/**
 * File browse services.
 */
public interface FileBrowse extends java.rmi.Remote {

    /**
     * Get a directory content.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.GetDirectoryContentResponse getDirectoryContent(MITI.sf.client.axis.gen.GetDirectoryContentRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
}

package MITI.sf.client.axis.gen;

/**
 * File access services.
 */
public interface FileAccess extends java.rmi.Remote {

    /**
     * Generate a temporary file.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.GenerateTemporaryFileResponse generateTemporaryFile(MITI.sf.client.axis.gen.GenerateTemporaryFileRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;

    /**
     * Generate a temporary directory.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.GenerateTemporaryDirectoryResponse generateTemporaryDirectory(MITI.sf.client.axis.gen.GenerateTemporaryDirectoryRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;

    /**
     * Delete a temporary file.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.DeleteTemporaryFileResponse deleteTemporaryFile(MITI.sf.client.axis.gen.DeleteTemporaryFileRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;

    /**
     * Delete a temporary directory.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.DeleteTemporaryDirectoryResponse deleteTemporaryDirectory(MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;

    /**
     * Append data to the temporary file.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.AppendTemporaryFileResponse appendTemporaryFile(MITI.sf.client.axis.gen.AppendTemporaryFileType _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;

    /**
     * Read file content.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.GetTemporaryFileContentType getTemporaryFileContent(MITI.sf.client.axis.gen.GetTemporaryFileContentRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;

    /**
     * List all temporary files.
     * 
     * @param _arg
     */
    public MITI.sf.client.axis.gen.ListTemporaryFilesResponse listTemporaryFiles(MITI.sf.client.axis.gen.ListTemporaryFilesRequest _arg) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
}

package MITI.sf.client.axis.gen;

/**
 * Delete temporary directory.
 */
public class DeleteTemporaryDirectoryRequest  {
    // File handle of the directory to delete.
    private String fileHandle;

    public DeleteTemporaryDirectoryRequest() {
    }

    public DeleteTemporaryDirectoryRequest(
           String fileHandle) {
           this.fileHandle = fileHandle;
    }


    /**
     * Gets the fileHandle value for this DeleteTemporaryDirectoryRequest.
     * 
     * @return fileHandle   * File handle of the directory to delete.
     */
    public String getFileHandle() {
        return fileHandle;
    }


    /**
     * Sets the fileHandle value for this DeleteTemporaryDirectoryRequest.
     * 
     * @param fileHandle   * File handle of the directory to delete.
     */
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }

}

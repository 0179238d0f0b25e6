package MITI.sf.client.axis.gen;

/**
 * Delete temporary file.
 */
public class DeleteTemporaryFileRequest  {
    // File handle of the file to delete.
    private String fileHandle;

    public DeleteTemporaryFileRequest() {
    }

    public DeleteTemporaryFileRequest(
           String fileHandle) {
           this.fileHandle = fileHandle;
    }


    /**
     * Gets the fileHandle value for this DeleteTemporaryFileRequest.
     * 
     * @return fileHandle   * File handle of the file to delete.
     */
    public String getFileHandle() {
        return fileHandle;
    }


    /**
     * Sets the fileHandle value for this DeleteTemporaryFileRequest.
     * 
     * @param fileHandle   * File handle of the file to delete.
     */
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }

}

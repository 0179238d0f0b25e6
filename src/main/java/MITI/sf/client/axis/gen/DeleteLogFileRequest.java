package MITI.sf.client.axis.gen;

/**
 * Delete the log file.
 */
public class DeleteLogFileRequest  {
    // Log file handle.
    private String fileHandle;

    public DeleteLogFileRequest() {
    }

    public DeleteLogFileRequest(
           String fileHandle) {
           this.fileHandle = fileHandle;
    }


    /**
     * Gets the fileHandle value for this DeleteLogFileRequest.
     * 
     * @return fileHandle   * Log file handle.
     */
    public String getFileHandle() {
        return fileHandle;
    }


    /**
     * Sets the fileHandle value for this DeleteLogFileRequest.
     * 
     * @param fileHandle   * Log file handle.
     */
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }

}

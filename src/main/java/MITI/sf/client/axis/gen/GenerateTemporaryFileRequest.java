package MITI.sf.client.axis.gen;

/**
 * Generate a temporary file.
 */
public class GenerateTemporaryFileRequest  {
    // File name suffix to associate to the next created temporary file "${java.io.tmpdir}/mimb-TMP-(DATE)-(TIME)-(MSEC)-(RANDOM)(suffix)".
    private String fileNameSuffix;

    // Parent directory of the temporary file generated, accept "*" to create a temporary file in the default temporary directory.
    private String parentDirectoryHandle;

    public GenerateTemporaryFileRequest() {
    }

    public GenerateTemporaryFileRequest(
           String fileNameSuffix,
           String parentDirectoryHandle) {
           this.fileNameSuffix = fileNameSuffix;
           this.parentDirectoryHandle = parentDirectoryHandle;
    }


    /**
     * Gets the fileNameSuffix value for this GenerateTemporaryFileRequest.
     * 
     * @return fileNameSuffix   * File name suffix to associate to the next created temporary file "${java.io.tmpdir}/mimb-TMP-(DATE)-(TIME)-(MSEC)-(RANDOM)(suffix)".
     */
    public String getFileNameSuffix() {
        return fileNameSuffix;
    }


    /**
     * Sets the fileNameSuffix value for this GenerateTemporaryFileRequest.
     * 
     * @param fileNameSuffix   * File name suffix to associate to the next created temporary file "${java.io.tmpdir}/mimb-TMP-(DATE)-(TIME)-(MSEC)-(RANDOM)(suffix)".
     */
    public void setFileNameSuffix(String fileNameSuffix) {
        this.fileNameSuffix = fileNameSuffix;
    }


    /**
     * Gets the parentDirectoryHandle value for this GenerateTemporaryFileRequest.
     * 
     * @return parentDirectoryHandle   * Parent directory of the temporary file generated, accept "*" to create a temporary file in the default
     * temporary directory.
     */
    public String getParentDirectoryHandle() {
        return parentDirectoryHandle;
    }


    /**
     * Sets the parentDirectoryHandle value for this GenerateTemporaryFileRequest.
     * 
     * @param parentDirectoryHandle   * Parent directory of the temporary file generated, accept "*" to create a temporary file in the default
     * temporary directory.
     */
    public void setParentDirectoryHandle(String parentDirectoryHandle) {
        this.parentDirectoryHandle = parentDirectoryHandle;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Generate a temporary directory.
 */
public class GenerateTemporaryDirectoryRequest  {
    // Parent directory, accept "*" to create a directory in the default temporary directory, if the parent directory does not exist it will be created if the creation is allowed by the server configuration.
    private String parentDirectoryHandle;

    // Name of the directory to create (must not begin with the dot character).
    private String directoryName;

    public GenerateTemporaryDirectoryRequest() {
    }

    public GenerateTemporaryDirectoryRequest(
           String parentDirectoryHandle,
           String directoryName) {
           this.parentDirectoryHandle = parentDirectoryHandle;
           this.directoryName = directoryName;
    }


    /**
     * Gets the parentDirectoryHandle value for this GenerateTemporaryDirectoryRequest.
     * 
     * @return parentDirectoryHandle   * Parent directory, accept "*" to create a directory in the default temporary directory, if the parent
     * directory does not exist it will be created if the creation is allowed by the server configuration.
     */
    public String getParentDirectoryHandle() {
        return parentDirectoryHandle;
    }


    /**
     * Sets the parentDirectoryHandle value for this GenerateTemporaryDirectoryRequest.
     * 
     * @param parentDirectoryHandle   * Parent directory, accept "*" to create a directory in the default temporary directory, if the parent
     * directory does not exist it will be created if the creation is allowed by the server configuration.
     */
    public void setParentDirectoryHandle(String parentDirectoryHandle) {
        this.parentDirectoryHandle = parentDirectoryHandle;
    }


    /**
     * Gets the directoryName value for this GenerateTemporaryDirectoryRequest.
     * 
     * @return directoryName   * Name of the directory to create (must not begin with the dot character).
     */
    public String getDirectoryName() {
        return directoryName;
    }


    /**
     * Sets the directoryName value for this GenerateTemporaryDirectoryRequest.
     * 
     * @param directoryName   * Name of the directory to create (must not begin with the dot character).
     */
    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

}

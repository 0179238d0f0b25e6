package MITI.sf.client.axis.gen;

public class ListTemporaryFilesRequest  {
    private java.lang.String fileHandle;

    public ListTemporaryFilesRequest() {
    }

    public ListTemporaryFilesRequest(
           java.lang.String fileHandle) {
           this.fileHandle = fileHandle;
    }


    /**
     * Gets the fileHandle value for this ListTemporaryFilesRequest.
     * 
     * @return fileHandle
     */
    public java.lang.String getFileHandle() {
        return fileHandle;
    }


    /**
     * Sets the fileHandle value for this ListTemporaryFilesRequest.
     * 
     * @param fileHandle
     */
    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }

}

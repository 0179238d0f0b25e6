package MITI.sf.client.axis.gen;

public class GetTemporaryFileContentRequest  {
    private java.lang.String fileHandle;

    private int fileOffset;

    private int dataBlockSize;

    private MITI.sf.client.axis.gen.DataEncodingType dataEncoding;

    public GetTemporaryFileContentRequest() {
    }

    public GetTemporaryFileContentRequest(
           java.lang.String fileHandle,
           int fileOffset,
           int dataBlockSize,
           MITI.sf.client.axis.gen.DataEncodingType dataEncoding) {
           this.fileHandle = fileHandle;
           this.fileOffset = fileOffset;
           this.dataBlockSize = dataBlockSize;
           this.dataEncoding = dataEncoding;
    }


    /**
     * Gets the fileHandle value for this GetTemporaryFileContentRequest.
     * 
     * @return fileHandle
     */
    public java.lang.String getFileHandle() {
        return fileHandle;
    }


    /**
     * Sets the fileHandle value for this GetTemporaryFileContentRequest.
     * 
     * @param fileHandle
     */
    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }


    /**
     * Gets the fileOffset value for this GetTemporaryFileContentRequest.
     * 
     * @return fileOffset
     */
    public int getFileOffset() {
        return fileOffset;
    }


    /**
     * Sets the fileOffset value for this GetTemporaryFileContentRequest.
     * 
     * @param fileOffset
     */
    public void setFileOffset(int fileOffset) {
        this.fileOffset = fileOffset;
    }


    /**
     * Gets the dataBlockSize value for this GetTemporaryFileContentRequest.
     * 
     * @return dataBlockSize
     */
    public int getDataBlockSize() {
        return dataBlockSize;
    }


    /**
     * Sets the dataBlockSize value for this GetTemporaryFileContentRequest.
     * 
     * @param dataBlockSize
     */
    public void setDataBlockSize(int dataBlockSize) {
        this.dataBlockSize = dataBlockSize;
    }


    /**
     * Gets the dataEncoding value for this GetTemporaryFileContentRequest.
     * 
     * @return dataEncoding
     */
    public MITI.sf.client.axis.gen.DataEncodingType getDataEncoding() {
        return dataEncoding;
    }


    /**
     * Sets the dataEncoding value for this GetTemporaryFileContentRequest.
     * 
     * @param dataEncoding
     */
    public void setDataEncoding(MITI.sf.client.axis.gen.DataEncodingType dataEncoding) {
        this.dataEncoding = dataEncoding;
    }

}

package MITI.sf.client.axis.gen;

public class GetTemporaryFileContentType {
    private java.lang.String _value;

    private MITI.sf.client.axis.gen.DataEncodingType dataEncoding;

    private int bytesRead;

    private boolean isEndOfFile;

    public GetTemporaryFileContentType() {
    }

    public GetTemporaryFileContentType(
           java.lang.String _value) {
           this._value = _value;
    }


    /**
     * Gets the _value value for this GetTemporaryFileContentType.
     * 
     * @return _value
     */
    public java.lang.String get_value() {
        return _value;
    }


    /**
     * Sets the _value value for this GetTemporaryFileContentType.
     * 
     * @param _value
     */
    public void set_value(java.lang.String _value) {
        this._value = _value;
    }


    /**
     * Gets the dataEncoding value for this GetTemporaryFileContentType.
     * 
     * @return dataEncoding
     */
    public MITI.sf.client.axis.gen.DataEncodingType getDataEncoding() {
        return dataEncoding;
    }


    /**
     * Sets the dataEncoding value for this GetTemporaryFileContentType.
     * 
     * @param dataEncoding
     */
    public void setDataEncoding(MITI.sf.client.axis.gen.DataEncodingType dataEncoding) {
        this.dataEncoding = dataEncoding;
    }


    /**
     * Gets the bytesRead value for this GetTemporaryFileContentType.
     * 
     * @return bytesRead
     */
    public int getBytesRead() {
        return bytesRead;
    }


    /**
     * Sets the bytesRead value for this GetTemporaryFileContentType.
     * 
     * @param bytesRead
     */
    public void setBytesRead(int bytesRead) {
        this.bytesRead = bytesRead;
    }


    /**
     * Gets the isEndOfFile value for this GetTemporaryFileContentType.
     * 
     * @return isEndOfFile
     */
    public boolean isIsEndOfFile() {
        return isEndOfFile;
    }


    /**
     * Sets the isEndOfFile value for this GetTemporaryFileContentType.
     * 
     * @param isEndOfFile
     */
    public void setIsEndOfFile(boolean isEndOfFile) {
        this.isEndOfFile = isEndOfFile;
    }

    public java.lang.String toString() {
        return _value;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Type to append data to a temporary file.
 */
public class AppendTemporaryFileType  {
    private String _value;

    // File handle.
    private String fileHandle;

    // Data encoding.
    private DataEncodingType dataEncoding;

    // File last modification time as returned by "File.lastModified()", must be used to check if the original file has modified (or is currently being modified) in order to avoid inconsistencies.
    private Long fileLastModificationTime;

    public AppendTemporaryFileType() {
    }

    public AppendTemporaryFileType(
           String _value) {
           this._value = _value;
    }


    public String toString() {
        return _value;
    }


    /**
     * Gets the _value value for this AppendTemporaryFileType.
     * 
     * @return _value
     */
    public String get_value() {
        return _value;
    }


    /**
     * Sets the _value value for this AppendTemporaryFileType.
     * 
     * @param _value
     */
    public void set_value(String _value) {
        this._value = _value;
    }


    /**
     * Gets the fileHandle value for this AppendTemporaryFileType.
     * 
     * @return fileHandle   * File handle of the non existing file to generate.
     */
    public String getFileHandle() {
        return fileHandle;
    }


    /**
     * Sets the fileHandle value for this AppendTemporaryFileType.
     * 
     * @param fileHandle   * File handle of the non existing file to generate.
     */
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }


    /**
     * Gets the dataEncoding value for this AppendTemporaryFileType.
     * 
     * @return dataEncoding   * Data encoding.
     */
    public DataEncodingType getDataEncoding() {
        return dataEncoding;
    }


    /**
     * Sets the dataEncoding value for this AppendTemporaryFileType.
     * 
     * @param dataEncoding   * Data encoding.
     */
    public void setDataEncoding(DataEncodingType dataEncoding) {
        this.dataEncoding = dataEncoding;
    }


    /**
     * Gets the fileLastModificationTime value for this AppendTemporaryFileType.
     * 
     * @return fileLastModificationTime   * File last modification time as returned by "File.lastModified()", must be used to
     * check if the original file has modified (or is currently being modified) in order to
     * avoid inconsistencies.
     */
    public Long getFileLastModificationTime() {
        return fileLastModificationTime;
    }


    /**
     * Sets the fileLastModificationTime value for this AppendTemporaryFileType.
     * 
     * @param fileLastModificationTime   * File last modification time as returned by "File.lastModified()", must be used to
     * check if the original file has modified (or is currently being modified) in order to
     * avoid inconsistencies.
     */
    public void setFileLastModificationTime(Long fileLastModificationTime) {
        this.fileLastModificationTime = fileLastModificationTime;
    }

}

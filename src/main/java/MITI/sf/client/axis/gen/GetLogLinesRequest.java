package MITI.sf.client.axis.gen;

public class GetLogLinesRequest  {
    private java.lang.String fileHandle;

    private java.lang.Integer startLine;

    private java.lang.Integer maxLines;

    private java.lang.Integer level;

    public GetLogLinesRequest() {
    }

    public GetLogLinesRequest(
           java.lang.String fileHandle,
           java.lang.Integer startLine,
           java.lang.Integer maxLines,
           java.lang.Integer level) {
           this.fileHandle = fileHandle;
           this.startLine = startLine;
           this.maxLines = maxLines;
           this.level = level;
    }


    /**
     * Gets the fileHandle value for this GetLogLinesRequest.
     * 
     * @return fileHandle
     */
    public java.lang.String getFileHandle() {
        return fileHandle;
    }


    /**
     * Sets the fileHandle value for this GetLogLinesRequest.
     * 
     * @param fileHandle
     */
    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }


    /**
     * Gets the startLine value for this GetLogLinesRequest.
     * 
     * @return startLine
     */
    public java.lang.Integer getStartLine() {
        return startLine;
    }


    /**
     * Sets the startLine value for this GetLogLinesRequest.
     * 
     * @param startLine
     */
    public void setStartLine(java.lang.Integer startLine) {
        this.startLine = startLine;
    }


    /**
     * Gets the maxLines value for this GetLogLinesRequest.
     * 
     * @return maxLines
     */
    public java.lang.Integer getMaxLines() {
        return maxLines;
    }


    /**
     * Sets the maxLines value for this GetLogLinesRequest.
     * 
     * @param maxLines
     */
    public void setMaxLines(java.lang.Integer maxLines) {
        this.maxLines = maxLines;
    }


    /**
     * Gets the level value for this GetLogLinesRequest.
     * 
     * @return level
     */
    public java.lang.Integer getLevel() {
        return level;
    }


    /**
     * Sets the level value for this GetLogLinesRequest.
     * 
     * @param level
     */
    public void setLevel(java.lang.Integer level) {
        this.level = level;
    }

}

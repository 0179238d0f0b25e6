package MITI.sf.client.axis.gen;

public class GetMimbExecutionStatusRequest  {
    private java.lang.String mimbProcessId;

    private java.lang.Integer maxLogLines;

    private java.lang.Integer waitForSecondsIfRunning;

    public GetMimbExecutionStatusRequest() {
    }

    public GetMimbExecutionStatusRequest(
           java.lang.String mimbProcessId,
           java.lang.Integer maxLogLines,
           java.lang.Integer waitForSecondsIfRunning) {
           this.mimbProcessId = mimbProcessId;
           this.maxLogLines = maxLogLines;
           this.waitForSecondsIfRunning = waitForSecondsIfRunning;
    }


    /**
     * Gets the mimbProcessId value for this GetMimbExecutionStatusRequest.
     * 
     * @return mimbProcessId
     */
    public java.lang.String getMimbProcessId() {
        return mimbProcessId;
    }


    /**
     * Sets the mimbProcessId value for this GetMimbExecutionStatusRequest.
     * 
     * @param mimbProcessId
     */
    public void setMimbProcessId(java.lang.String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }


    /**
     * Gets the maxLogLines value for this GetMimbExecutionStatusRequest.
     * 
     * @return maxLogLines
     */
    public java.lang.Integer getMaxLogLines() {
        return maxLogLines;
    }


    /**
     * Sets the maxLogLines value for this GetMimbExecutionStatusRequest.
     * 
     * @param maxLogLines
     */
    public void setMaxLogLines(java.lang.Integer maxLogLines) {
        this.maxLogLines = maxLogLines;
    }


    /**
     * Gets the waitForSecondsIfRunning value for this GetMimbExecutionStatusRequest.
     * 
     * @return waitForSecondsIfRunning
     */
    public java.lang.Integer getWaitForSecondsIfRunning() {
        return waitForSecondsIfRunning;
    }


    /**
     * Sets the waitForSecondsIfRunning value for this GetMimbExecutionStatusRequest.
     * 
     * @param waitForSecondsIfRunning
     */
    public void setWaitForSecondsIfRunning(java.lang.Integer waitForSecondsIfRunning) {
        this.waitForSecondsIfRunning = waitForSecondsIfRunning;
    }

}

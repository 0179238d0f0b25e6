package MITI.sf.client.axis.gen;

/**
 * RunMimb response.
 */
public class StartMimbResponse  {
    private String mimbProcessId;
    private String logFileHandle;

    public StartMimbResponse() {
    }

    public StartMimbResponse(
           String mimbProcessId,
           String logFileHandle) {
           super();
        this.mimbProcessId = mimbProcessId;
        this.logFileHandle = logFileHandle;
    }


    /**
     * Gets the mimbProcessId value for this StartMimbResponse.
     * 
     * @return mimbProcessId
     */
    public String getMimbProcessId() {
        return mimbProcessId;
    }


    /**
     * Sets the mimbProcessId value for this StartMimbResponse.
     * 
     * @param mimbProcessId
     */
    public void setMimbProcessId(String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }


    /**
     * Gets the logFileHandle value for this StartMimbResponse.
     * 
     * @return logFileHandle
     */
    public String getLogFileHandle() {
        return logFileHandle;
    }


    /**
     * Sets the logFileHandle value for this StartMimbResponse.
     * 
     * @param logFileHandle
     */
    public void setLogFileHandle(String logFileHandle) {
        this.logFileHandle = logFileHandle;
    }

}

package MITI.sf.client.axis.gen;

public class GetMimbExecutionStatusResponse  {
    private MITI.sf.client.axis.gen.LogType log;

    private boolean isRunning;

    private boolean isSuccessful;

    public GetMimbExecutionStatusResponse() {
    }

    public GetMimbExecutionStatusResponse(
           MITI.sf.client.axis.gen.LogType log,
           boolean isRunning,
           boolean isSuccessful) {
           this.log = log;
           this.isRunning = isRunning;
           this.isSuccessful = isSuccessful;
    }


    /**
     * Gets the log value for this GetMimbExecutionStatusResponse.
     * 
     * @return log
     */
    public MITI.sf.client.axis.gen.LogType getLog() {
        return log;
    }


    /**
     * Sets the log value for this GetMimbExecutionStatusResponse.
     * 
     * @param log
     */
    public void setLog(MITI.sf.client.axis.gen.LogType log) {
        this.log = log;
    }


    /**
     * Gets the isRunning value for this GetMimbExecutionStatusResponse.
     * 
     * @return isRunning
     */
    public boolean isIsRunning() {
        return isRunning;
    }


    /**
     * Sets the isRunning value for this GetMimbExecutionStatusResponse.
     * 
     * @param isRunning
     */
    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }


    /**
     * Gets the isSuccessful value for this GetMimbExecutionStatusResponse.
     * 
     * @return isSuccessful
     */
    public boolean isIsSuccessful() {
        return isSuccessful;
    }


    /**
     * Sets the isSuccessful value for this GetMimbExecutionStatusResponse.
     * 
     * @param isSuccessful
     */
    public void setIsSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Import/export response.
 */
public class RunMimbResponse  {
    private LogType log;

    public RunMimbResponse() {
    }

    public RunMimbResponse(
           LogType log) {
           super();
        this.log = log;
    }


    /**
     * Gets the log value for this RunMimbResponse.
     * 
     * @return log
     */
    public LogType getLog() {
        return log;
    }


    /**
     * Sets the log value for this RunMimbResponse.
     * 
     * @param log
     */
    public void setLog(LogType log) {
        this.log = log;
    }

}

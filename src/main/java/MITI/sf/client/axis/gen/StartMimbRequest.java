package MITI.sf.client.axis.gen;

/**
 * RunMimb request.
 */
public class StartMimbRequest  {
    private RunMimbType runMimbRequest;
    private String reuseMimbProcessId;

    public StartMimbRequest() {
    }

    public StartMimbRequest(
           RunMimbType runMimbRequest,
           String reuseMimbProcessId) {
           super();
        this.runMimbRequest = runMimbRequest;
        this.reuseMimbProcessId = reuseMimbProcessId;
    }


    /**
     * Gets the runMimbRequest value for this StartMimbRequest.
     * 
     * @return runMimbRequest
     */
    public RunMimbType getRunMimbRequest() {
        return runMimbRequest;
    }


    /**
     * Sets the runMimbRequest value for this StartMimbRequest.
     * 
     * @param runMimbRequest
     */
    public void setRunMimbRequest(RunMimbType runMimbRequest) {
        this.runMimbRequest = runMimbRequest;
    }


    /**
     * Gets the reuseMimbProcessId value for this StartMimbRequest.
     * 
     * @return reuseMimbProcessId
     */
    public String getReuseMimbProcessId() {
        return reuseMimbProcessId;
    }


    /**
     * Sets the reuseMimbProcessId value for this StartMimbRequest.
     * 
     * @param reuseMimbProcessId
     */
    public void setReuseMimbProcessId(String reuseMimbProcessId) {
        this.reuseMimbProcessId = reuseMimbProcessId;
    }

}

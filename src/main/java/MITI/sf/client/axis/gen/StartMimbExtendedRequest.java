package MITI.sf.client.axis.gen;

public class StartMimbExtendedRequest  {
    private RunMimbExtendedRequest runMimbExtendedRequest;
    private String reuseMimbProcessId;

    public StartMimbExtendedRequest() {
    }

    public StartMimbExtendedRequest(
           RunMimbExtendedRequest runMimbExtendedRequest,
           String reuseMimbProcessId) {
           super();
        this.runMimbExtendedRequest = runMimbExtendedRequest;
        this.reuseMimbProcessId = reuseMimbProcessId;
    }


    /**
     * Gets the runMimbExtendedRequest value for this StartMimbExtendedRequest.
     * 
     * @return runMimbExtendedRequest
     */
    public RunMimbExtendedRequest getRunMimbExtendedRequest() {
        return runMimbExtendedRequest;
    }


    /**
     * Sets the runMimbExtendedRequest value for this StartMimbExtendedRequest.
     * 
     * @param runMimbExtendedRequest
     */
    public void setRunMimbExtendedRequest(RunMimbExtendedRequest runMimbExtendedRequest) {
        this.runMimbExtendedRequest = runMimbExtendedRequest;
    }


    /**
     * Gets the reuseMimbProcessId value for this StartMimbExtendedRequest.
     * 
     * @return reuseMimbProcessId
     */
    public String getReuseMimbProcessId() {
        return reuseMimbProcessId;
    }


    /**
     * Sets the reuseMimbProcessId value for this StartMimbExtendedRequest.
     * 
     * @param reuseMimbProcessId
     */
    public void setReuseMimbProcessId(String reuseMimbProcessId) {
        this.reuseMimbProcessId = reuseMimbProcessId;
    }

}

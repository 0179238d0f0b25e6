package MITI.sf.client.axis.gen;

public class StartTestRequest  {
    private TestType testMimbRequest;
    private String reuseMimbProcessId;

    public StartTestRequest() {
    }

    public StartTestRequest(
           TestType testMimbRequest,
           String reuseMimbProcessId) {
           super();
        this.testMimbRequest = testMimbRequest;
        this.reuseMimbProcessId = reuseMimbProcessId;
    }


    /**
     * Gets the testMimbRequest value for this StartTestRequest.
     * 
     * @return testMimbRequest
     */
    public TestType getTestMimbRequest() {
        return testMimbRequest;
    }


    /**
     * Sets the testMimbRequest value for this StartTestRequest.
     * 
     * @param testMimbRequest
     */
    public void setTestMimbRequest(TestType testMimbRequest) {
        this.testMimbRequest = testMimbRequest;
    }


    /**
     * Gets the reuseMimbProcessId value for this StartTestRequest.
     * 
     * @return reuseMimbProcessId
     */
    public String getReuseMimbProcessId() {
        return reuseMimbProcessId;
    }


    /**
     * Sets the reuseMimbProcessId value for this StartTestRequest.
     * 
     * @param reuseMimbProcessId
     */
    public void setReuseMimbProcessId(String reuseMimbProcessId) {
        this.reuseMimbProcessId = reuseMimbProcessId;
    }

}

package MITI.sf.client.axis.gen;

public class StartBrowseRequest  {
    private BrowseType browseRequest;
    private String reuseMimbProcessId;

    public StartBrowseRequest() {
    }

    public StartBrowseRequest(
           BrowseType browseRequest,
           String reuseMimbProcessId) {
           super();
        this.browseRequest = browseRequest;
        this.reuseMimbProcessId = reuseMimbProcessId;
    }


    /**
     * Gets the browseRequest value for this StartBrowseRequest.
     * 
     * @return browseRequest
     */
    public BrowseType getBrowseRequest() {
        return browseRequest;
    }


    /**
     * Sets the browseRequest value for this StartBrowseRequest.
     * 
     * @param browseRequest
     */
    public void setBrowseRequest(BrowseType browseRequest) {
        this.browseRequest = browseRequest;
    }


    /**
     * Gets the reuseMimbProcessId value for this StartBrowseRequest.
     * 
     * @return reuseMimbProcessId
     */
    public String getReuseMimbProcessId() {
        return reuseMimbProcessId;
    }


    /**
     * Sets the reuseMimbProcessId value for this StartBrowseRequest.
     * 
     * @param reuseMimbProcessId
     */
    public void setReuseMimbProcessId(String reuseMimbProcessId) {
        this.reuseMimbProcessId = reuseMimbProcessId;
    }

}

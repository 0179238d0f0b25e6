package MITI.sf.client.axis.gen;

public class StopMimbExecutionRequest  {
    private String mimbProcessId;

    public StopMimbExecutionRequest() {
    }

    public StopMimbExecutionRequest(
           String mimbProcessId) {
           super();
        this.mimbProcessId = mimbProcessId;
    }


    /**
     * Gets the mimbProcessId value for this StopMimbExecutionRequest.
     * 
     * @return mimbProcessId
     */
    public String getMimbProcessId() {
        return mimbProcessId;
    }


    /**
     * Sets the mimbProcessId value for this StopMimbExecutionRequest.
     * 
     * @param mimbProcessId
     */
    public void setMimbProcessId(String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }

}

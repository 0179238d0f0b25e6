package MITI.sf.client.axis.gen;

public class StopMimbExecutionResponse  {
    private MimbExecutionState status;

    public StopMimbExecutionResponse() {
    }

    public StopMimbExecutionResponse(
           MimbExecutionState status) {
           super();
        this.status = status;
    }


    /**
     * Gets the status value for this StopMimbExecutionResponse.
     * 
     * @return status
     */
    public MimbExecutionState getStatus() {
        return status;
    }


    /**
     * Sets the status value for this StopMimbExecutionResponse.
     * 
     * @param status
     */
    public void setStatus(MimbExecutionState status) {
        this.status = status;
    }

}

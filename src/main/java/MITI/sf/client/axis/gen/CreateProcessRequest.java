package MITI.sf.client.axis.gen;

/**
 * Parameters to create a new process.
 */
public class CreateProcessRequest  {
    private Object dummy;

    public CreateProcessRequest() {
    }

    public CreateProcessRequest(
           Object dummy) {
           this.dummy = dummy;
    }


    /**
     * Gets the dummy value for this CreateProcessRequest.
     * 
     * @return dummy
     */
    public Object getDummy() {
        return dummy;
    }


    /**
     * Sets the dummy value for this CreateProcessRequest.
     * 
     * @param dummy
     */
    public void setDummy(Object dummy) {
        this.dummy = dummy;
    }

}

package MITI.sf.client.axis.gen;

public class SaveBridgeParametersResponse  {
    private Object dummy;

    public SaveBridgeParametersResponse() {
    }

    public SaveBridgeParametersResponse(
           Object dummy) {
           super();
        this.dummy = dummy;
    }


    /**
     * Gets the dummy value for this SaveBridgeParametersResponse.
     * 
     * @return dummy
     */
    public Object getDummy() {
        return dummy;
    }


    /**
     * Sets the dummy value for this SaveBridgeParametersResponse.
     * 
     * @param dummy
     */
    public void setDummy(Object dummy) {
        this.dummy = dummy;
    }

}

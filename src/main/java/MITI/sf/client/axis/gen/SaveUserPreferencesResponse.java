package MITI.sf.client.axis.gen;

public class SaveUserPreferencesResponse  {
    private Object dummy;

    public SaveUserPreferencesResponse() {
    }

    public SaveUserPreferencesResponse(
           Object dummy) {
           super();
        this.dummy = dummy;
    }


    /**
     * Gets the dummy value for this SaveUserPreferencesResponse.
     * 
     * @return dummy
     */
    public Object getDummy() {
        return dummy;
    }


    /**
     * Sets the dummy value for this SaveUserPreferencesResponse.
     * 
     * @param dummy
     */
    public void setDummy(Object dummy) {
        this.dummy = dummy;
    }

}

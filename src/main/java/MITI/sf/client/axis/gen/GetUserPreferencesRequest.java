package MITI.sf.client.axis.gen;

/**
 * Holds a userId typed as Object, so any value may be stored; it starts null.
 */
public class GetUserPreferencesRequest  {
    private Object userId;

    public GetUserPreferencesRequest() {
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

}

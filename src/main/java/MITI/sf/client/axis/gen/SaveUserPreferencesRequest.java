package MITI.sf.client.axis.gen;

public class SaveUserPreferencesRequest  {
    private UserPreferencesType preferences;
    private Object userId;

    public SaveUserPreferencesRequest() {
    }

    public SaveUserPreferencesRequest(
           UserPreferencesType preferences,
           Object userId) {
           super();
        this.preferences = preferences;
        this.userId = userId;
    }


    /**
     * Gets the preferences value for this SaveUserPreferencesRequest.
     * 
     * @return preferences
     */
    public UserPreferencesType getPreferences() {
        return preferences;
    }


    /**
     * Sets the preferences value for this SaveUserPreferencesRequest.
     * 
     * @param preferences
     */
    public void setPreferences(UserPreferencesType preferences) {
        this.preferences = preferences;
    }


    /**
     * Gets the userId value for this SaveUserPreferencesRequest.
     * 
     * @return userId
     */
    public Object getUserId() {
        return userId;
    }


    /**
     * Sets the userId value for this SaveUserPreferencesRequest.
     * 
     * @param userId
     */
    public void setUserId(Object userId) {
        this.userId = userId;
    }

}

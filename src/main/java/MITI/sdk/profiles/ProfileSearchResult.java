/*
 * Carries the result of a profile search: the inherited profiled-object state plus an array of
 * matched attributes and a profile string, both null until their setters run.
 */
package MITI.sdk.profiles;

public class ProfileSearchResult extends ProfiledObject {
    private ProfiledAttribute[] matches;
    private String profile;

    public ProfileSearchResult()
    {
        matches = null;
        profile = null;
    }

    public ProfiledAttribute[] getMatches()
    {
        return matches;
    }

    public void setMatches(ProfiledAttribute[] matches)
    {
        this.matches = matches;
    }

    public void setProfile(String profile)
    {
        this.profile = profile;
    }

    public String getProfile()
    {
        return profile;
    }
}

package MITI.sf.client.axis.gen;

/**
 * Holds one challenge string, null until set; the accessors pass it through without checking or
 * changing it.
 */
public class GetOemLicenseTokenChallengeResponse  {
    private String challenge;

    public GetOemLicenseTokenChallengeResponse() {
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

}

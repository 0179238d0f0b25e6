package MITI.sf.client.axis.gen;

public class GetOemLicenseTokenChallengeRequest  {
    private java.lang.String oemPartnerToken;

    public GetOemLicenseTokenChallengeRequest() {
    }

    public GetOemLicenseTokenChallengeRequest(
           java.lang.String oemPartnerToken) {
           this.oemPartnerToken = oemPartnerToken;
    }


    /**
     * Gets the oemPartnerToken value for this GetOemLicenseTokenChallengeRequest.
     * 
     * @return oemPartnerToken
     */
    public java.lang.String getOemPartnerToken() {
        return oemPartnerToken;
    }


    /**
     * Sets the oemPartnerToken value for this GetOemLicenseTokenChallengeRequest.
     * 
     * @param oemPartnerToken
     */
    public void setOemPartnerToken(java.lang.String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

}

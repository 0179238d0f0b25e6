package MITI.sf.client.axis.gen;

public class GetOemLicenseTokenRequest  {
    private java.lang.String oemPartnerToken;

    private java.lang.String challengeResponse;

    public GetOemLicenseTokenRequest() {
    }

    public GetOemLicenseTokenRequest(
           java.lang.String oemPartnerToken,
           java.lang.String challengeResponse) {
           this.oemPartnerToken = oemPartnerToken;
           this.challengeResponse = challengeResponse;
    }


    /**
     * Gets the oemPartnerToken value for this GetOemLicenseTokenRequest.
     * 
     * @return oemPartnerToken
     */
    public java.lang.String getOemPartnerToken() {
        return oemPartnerToken;
    }


    /**
     * Sets the oemPartnerToken value for this GetOemLicenseTokenRequest.
     * 
     * @param oemPartnerToken
     */
    public void setOemPartnerToken(java.lang.String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }


    /**
     * Gets the challengeResponse value for this GetOemLicenseTokenRequest.
     * 
     * @return challengeResponse
     */
    public java.lang.String getChallengeResponse() {
        return challengeResponse;
    }


    /**
     * Sets the challengeResponse value for this GetOemLicenseTokenRequest.
     * 
     * @param challengeResponse
     */
    public void setChallengeResponse(java.lang.String challengeResponse) {
        this.challengeResponse = challengeResponse;
    }

}

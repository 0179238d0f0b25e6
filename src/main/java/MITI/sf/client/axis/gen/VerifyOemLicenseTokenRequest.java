package MITI.sf.client.axis.gen;

public class VerifyOemLicenseTokenRequest  {
    private String oemPartnerToken;
    private String temporaryLicenseToken;

    public VerifyOemLicenseTokenRequest() {
    }

    public VerifyOemLicenseTokenRequest(
           String oemPartnerToken,
           String temporaryLicenseToken) {
           super();
        this.oemPartnerToken = oemPartnerToken;
        this.temporaryLicenseToken = temporaryLicenseToken;
    }


    /**
     * Gets the oemPartnerToken value for this VerifyOemLicenseTokenRequest.
     * 
     * @return oemPartnerToken
     */
    public String getOemPartnerToken() {
        return oemPartnerToken;
    }


    /**
     * Sets the oemPartnerToken value for this VerifyOemLicenseTokenRequest.
     * 
     * @param oemPartnerToken
     */
    public void setOemPartnerToken(String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }


    /**
     * Gets the temporaryLicenseToken value for this VerifyOemLicenseTokenRequest.
     * 
     * @return temporaryLicenseToken
     */
    public String getTemporaryLicenseToken() {
        return temporaryLicenseToken;
    }


    /**
     * Sets the temporaryLicenseToken value for this VerifyOemLicenseTokenRequest.
     * 
     * @param temporaryLicenseToken
     */
    public void setTemporaryLicenseToken(String temporaryLicenseToken) {
        this.temporaryLicenseToken = temporaryLicenseToken;
    }

}

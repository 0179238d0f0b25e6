package MITI.sf.client.axis.gen;

public class VerifyOemLicenseTokenResponse  {
    private String oemPartnerToken;

    public VerifyOemLicenseTokenResponse() {
    }

    public VerifyOemLicenseTokenResponse(
           String oemPartnerToken) {
           super();
        this.oemPartnerToken = oemPartnerToken;
    }


    /**
     * Gets the oemPartnerToken value for this VerifyOemLicenseTokenResponse.
     * 
     * @return oemPartnerToken
     */
    public String getOemPartnerToken() {
        return oemPartnerToken;
    }


    /**
     * Sets the oemPartnerToken value for this VerifyOemLicenseTokenResponse.
     * 
     * @param oemPartnerToken
     */
    public void setOemPartnerToken(String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

}

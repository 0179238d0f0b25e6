package MITI.sf.client.axis.gen;

public class GetOemLicenseTokenResponse  {
    private java.lang.String temporaryLicenseToken;

    public GetOemLicenseTokenResponse() {
    }

    public GetOemLicenseTokenResponse(
           java.lang.String temporaryLicenseToken) {
           this.temporaryLicenseToken = temporaryLicenseToken;
    }


    /**
     * Gets the temporaryLicenseToken value for this GetOemLicenseTokenResponse.
     * 
     * @return temporaryLicenseToken
     */
    public java.lang.String getTemporaryLicenseToken() {
        return temporaryLicenseToken;
    }


    /**
     * Sets the temporaryLicenseToken value for this GetOemLicenseTokenResponse.
     * 
     * @param temporaryLicenseToken
     */
    public void setTemporaryLicenseToken(java.lang.String temporaryLicenseToken) {
        this.temporaryLicenseToken = temporaryLicenseToken;
    }

}

/*
 * Bean carrying two license token strings, a partner token and a temporary one, each with a getter
 * and setter; both stay null until set.
 */
package MITI.sf.client.axis.gen;

public class OEMLicenseToken  {
    private String oemPartnerToken;

    private String temporaryLicenseToken;

    public OEMLicenseToken() {
    }

    public String getOemPartnerToken() {
        return oemPartnerToken;
    }

    public void setOemPartnerToken(String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

    public String getTemporaryLicenseToken() {
        return temporaryLicenseToken;
    }

    public void setTemporaryLicenseToken(String temporaryLicenseToken) {
        this.temporaryLicenseToken = temporaryLicenseToken;
    }

}

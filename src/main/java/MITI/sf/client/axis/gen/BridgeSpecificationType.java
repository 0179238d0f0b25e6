/*
 * Holds one boolean flag and six strings, each with a getter and setter that store and return the
 * value unchanged. The flag defaults to false and the strings to null.
 */
package MITI.sf.client.axis.gen;

public class BridgeSpecificationType  {
    private boolean isMultiModel;

    private String methodology;

    private String productCompany;

    private String productName;

    private String productVersion;

    private String productWeb;

    /**
     * Kept separate from productVersion; neither string has a format enforced here.
     */
    private String version;

    public BridgeSpecificationType() {
    }

    /**
     * Following the JavaBeans rule for booleans, this getter exposes a property named
     * isMultiModel, matching the field.
     */
    public boolean isIsMultiModel() {
        return isMultiModel;
    }

    public void setIsMultiModel(boolean isMultiModel) {
        this.isMultiModel = isMultiModel;
    }

    public String getMethodology() {
        return methodology;
    }

    public void setMethodology(String methodology) {
        this.methodology = methodology;
    }

    public String getProductCompany() {
        return productCompany;
    }

    public void setProductCompany(String productCompany) {
        this.productCompany = productCompany;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getProductWeb() {
        return productWeb;
    }

    public void setProductWeb(String productWeb) {
        this.productWeb = productWeb;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}

/*
 * Holds a fixed description of a bridge and of the tool it connects to. The constructor stores
 * nine values and the getters return them unchanged, with no checks or defaults, so a null passed
 * in comes back as null.
 */
package MITI.bridges.javabridgeinterface;

/**
 * 
 * The class <code>BridgeSpecification</code> describes a bridge: the tool it connects to and the bridge itself.
 */
public class BridgeSpecification {

    private String productWeb;
    private String productCompany;
    private String productName;
    private String productVersion;
    private String productMethodology;
    private String bridgeId;
    private String bridgeVersion;
    private String description;
    private boolean multiModel;

    /**
     * The eight String parameters come one after another with the same type, so a call that swaps
     * two of them still compiles; arguments must follow this exact order.
     */
    public BridgeSpecification(String productWeb, String productCompany, String productName, String productVersion,
            String productMethodology, String bridgeId, String bridgeVersion, String description, boolean multiModel) {
        this.productWeb = productWeb;
        this.productCompany = productCompany;
        this.productName = productName;
        this.productVersion = productVersion;
        this.productMethodology = productMethodology;
        this.bridgeId = bridgeId;
        this.bridgeVersion = bridgeVersion;
        this.description = description;
        this.multiModel = multiModel;
    }

    public String getProductWeb() {
        return productWeb;
    }

    public String getProductCompany() {
        return productCompany;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getProductMethodology() {
        return productMethodology;
    }

    public String getBridgeId() {
        return bridgeId;
    }

    public String getBridgeVersion() {
        return bridgeVersion;
    }

    public boolean getMultiModel() {
        return multiModel;
    }
}

package MITI.sf.client.axis.gen;

public class LastUsedBridgeType  extends MITI.sf.client.axis.gen.BridgeIdentifierType  {
    private java.lang.String bridgeDisplayName;

    public LastUsedBridgeType() {
    }

    public LastUsedBridgeType(
           java.lang.String bridgeDisplayName) {
           this.bridgeDisplayName = bridgeDisplayName;
    }


    /**
     * Gets the bridgeDisplayName value for this LastUsedBridgeType.
     * 
     * @return bridgeDisplayName
     */
    public java.lang.String getBridgeDisplayName() {
        return bridgeDisplayName;
    }


    /**
     * Sets the bridgeDisplayName value for this LastUsedBridgeType.
     * 
     * @param bridgeDisplayName
     */
    public void setBridgeDisplayName(java.lang.String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }

}

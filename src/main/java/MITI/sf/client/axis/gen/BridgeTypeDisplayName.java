package MITI.sf.client.axis.gen;

/**
 * Bridge display name.
 */
public class BridgeTypeDisplayName  {
    // Bridge display name.
    private String bridgeDisplayName;

    // Bridge last used.
    private Boolean lastUsed;

    public BridgeTypeDisplayName() {
    }

    public BridgeTypeDisplayName(
           String bridgeDisplayName,
           Boolean lastUsed) {
           this.bridgeDisplayName = bridgeDisplayName;
           this.lastUsed = lastUsed;
    }


    /**
     * Gets the bridgeDisplayName value for this BridgeTypeDisplayName.
     * 
     * @return bridgeDisplayName   * Bridge display name.
     */
    public String getBridgeDisplayName() {
        return bridgeDisplayName;
    }


    /**
     * Sets the bridgeDisplayName value for this BridgeTypeDisplayName.
     * 
     * @param bridgeDisplayName   * Bridge display name.
     */
    public void setBridgeDisplayName(String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }


    /**
     * Gets the lastUsed value for this BridgeTypeDisplayName.
     * 
     * @return lastUsed   * Bridge last used.
     */
    public Boolean getLastUsed() {
        return lastUsed;
    }


    /**
     * Sets the lastUsed value for this BridgeTypeDisplayName.
     * 
     * @param lastUsed   * Bridge last used.
     */
    public void setLastUsed(Boolean lastUsed) {
        this.lastUsed = lastUsed;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Bridge (technology).
 */
public class BridgeType extends MITI.sf.client.axis.gen.BridgeIdentifierType  {
    // Bridge display name.
    private MITI.sf.client.axis.gen.BridgeTypeDisplayName displayName;

    // Bridge specification.
    private MITI.sf.client.axis.gen.BridgeSpecificationType specification;

    public BridgeType() {
    }

    public BridgeType(
           MITI.sf.client.axis.gen.BridgeTypeDisplayName displayName,
           MITI.sf.client.axis.gen.BridgeSpecificationType specification) {
        this.displayName = displayName;
        this.specification = specification;
    }


    /**
     * Gets the displayName value for this BridgeType.
     * 
     * @return displayName   * Bridge display name.
     */
    public MITI.sf.client.axis.gen.BridgeTypeDisplayName getDisplayName() {
        return displayName;
    }


    /**
     * Sets the displayName value for this BridgeType.
     * 
     * @param displayName   * Bridge display name.
     */
    public void setDisplayName(MITI.sf.client.axis.gen.BridgeTypeDisplayName displayName) {
        this.displayName = displayName;
    }


    /**
     * Gets the specification value for this BridgeType.
     * 
     * @return specification   * Bridge specification.
     */
    public MITI.sf.client.axis.gen.BridgeSpecificationType getSpecification() {
        return specification;
    }


    /**
     * Sets the specification value for this BridgeType.
     * 
     * @param specification   * Bridge specification.
     */
    public void setSpecification(MITI.sf.client.axis.gen.BridgeSpecificationType specification) {
        this.specification = specification;
    }

}

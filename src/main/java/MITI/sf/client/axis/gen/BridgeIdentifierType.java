package MITI.sf.client.axis.gen;

/**
 * Bridge identifier.
 */
public class BridgeIdentifierType  {
    // Bridge identifier represents the bridge name of this bridge (technology).
    private String bridgeIdentifier;

    // Direction.
    private DirectionType direction;

    public BridgeIdentifierType() {
    }

    public BridgeIdentifierType(
           String bridgeIdentifier,
           DirectionType direction) {
           this.bridgeIdentifier = bridgeIdentifier;
           this.direction = direction;
    }


    /**
     * Gets the bridgeIdentifier value for this BridgeIdentifierType.
     * 
     * @return bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public String getBridgeIdentifier() {
        return bridgeIdentifier;
    }


    /**
     * Sets the bridgeIdentifier value for this BridgeIdentifierType.
     * 
     * @param bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public void setBridgeIdentifier(String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }


    /**
     * Gets the direction value for this BridgeIdentifierType.
     * 
     * @return direction   * Direction.
     */
    public DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this BridgeIdentifierType.
     * 
     * @param direction   * Direction.
     */
    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }

}

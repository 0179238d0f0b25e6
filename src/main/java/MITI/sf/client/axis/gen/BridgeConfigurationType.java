package MITI.sf.client.axis.gen;

/**
 * List of bridge (technology) parameters.
 */
public class BridgeConfigurationType  {
    // List of bridge parameter values, element name must match a bridge parameter identifier.
    private BridgeParameterType[] bridgeParameter;

    // Bridge identifier represents the bridge name of this bridge (technology).
    private String bridgeIdentifier;

    // User identity used for authentication.
    private String userIdentity;

    public BridgeConfigurationType() {
    }

    public BridgeConfigurationType(
           BridgeParameterType[] bridgeParameter,
           String bridgeIdentifier,
           String userIdentity) {
           this.bridgeParameter = bridgeParameter;
           this.bridgeIdentifier = bridgeIdentifier;
           this.userIdentity = userIdentity;
    }


    /**
     * Gets the bridgeParameter value for this BridgeConfigurationType.
     * 
     * @return bridgeParameter   * List of bridge parameter values, element name must match a bridge parameter identifier.
     */
    public BridgeParameterType[] getBridgeParameter() {
        return bridgeParameter;
    }


    /**
     * Sets the bridgeParameter value for this BridgeConfigurationType.
     * 
     * @param bridgeParameter   * List of bridge parameter values, element name must match a bridge parameter identifier.
     */
    public void setBridgeParameter(BridgeParameterType[] bridgeParameter) {
        this.bridgeParameter = bridgeParameter;
    }

    public BridgeParameterType getBridgeParameter(int i) {
        return this.bridgeParameter[i];
    }

    public void setBridgeParameter(int i, BridgeParameterType _value) {
        this.bridgeParameter[i] = _value;
    }


    /**
     * Gets the bridgeIdentifier value for this BridgeConfigurationType.
     * 
     * @return bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public String getBridgeIdentifier() {
        return bridgeIdentifier;
    }


    /**
     * Sets the bridgeIdentifier value for this BridgeConfigurationType.
     * 
     * @param bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public void setBridgeIdentifier(String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }


    /**
     * Gets the userIdentity value for this BridgeConfigurationType.
     * 
     * @return userIdentity   * User identity used for authentication.
     */
    public String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this BridgeConfigurationType.
     * 
     * @param userIdentity   * User identity used for authentication.
     */
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Bridge configuration.
 */
public class SaveBridgeParametersRequestType  {
    private BridgeParameterType[] bridgeParameter;
    private DirectionType direction;
    private String bridgeIdentifier;
    private String userIdentity;

    public SaveBridgeParametersRequestType() {
    }

    public SaveBridgeParametersRequestType(
           BridgeParameterType[] bridgeParameter,
           DirectionType direction,
           String bridgeIdentifier,
           String userIdentity) {
           super();
        this.bridgeParameter = bridgeParameter;
        this.direction = direction;
        this.bridgeIdentifier = bridgeIdentifier;
        this.userIdentity = userIdentity;
    }


    /**
     * Gets the bridgeParameter value for this SaveBridgeParametersRequestType.
     * 
     * @return bridgeParameter
     */
    public BridgeParameterType[] getBridgeParameter() {
        return bridgeParameter;
    }


    /**
     * Sets the bridgeParameter value for this SaveBridgeParametersRequestType.
     * 
     * @param bridgeParameter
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
     * Gets the direction value for this SaveBridgeParametersRequestType.
     * 
     * @return direction
     */
    public DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this SaveBridgeParametersRequestType.
     * 
     * @param direction
     */
    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the bridgeIdentifier value for this SaveBridgeParametersRequestType.
     * 
     * @return bridgeIdentifier
     */
    public String getBridgeIdentifier() {
        return bridgeIdentifier;
    }


    /**
     * Sets the bridgeIdentifier value for this SaveBridgeParametersRequestType.
     * 
     * @param bridgeIdentifier
     */
    public void setBridgeIdentifier(String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }


    /**
     * Gets the userIdentity value for this SaveBridgeParametersRequestType.
     * 
     * @return userIdentity
     */
    public String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this SaveBridgeParametersRequestType.
     * 
     * @param userIdentity
     */
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

}

package MITI.sf.client.axis.gen;

/**
 * List of bridge (technology) parameters for run execution context.
 */
public class BridgeRunConfigurationType  {
    // List of bridge parameter values, element name must match a bridge parameter identifier.
    private BridgeParameterType[] bridgeParameter;

    // Bridge identifier represents the bridge name of this bridge (technology).
    private String bridgeIdentifier;

    // User identity used for authentication.
    private String userIdentity;

    // Bridge display name.
    private String bridgeDisplayName;

    // Whether the log is disabled.
    private Boolean disableLog;

    public BridgeRunConfigurationType() {
    }

    public BridgeRunConfigurationType(
           BridgeParameterType[] bridgeParameter,
           String bridgeIdentifier,
           String userIdentity,
           String bridgeDisplayName,
           Boolean disableLog) {
           this.bridgeParameter = bridgeParameter;
           this.bridgeIdentifier = bridgeIdentifier;
           this.userIdentity = userIdentity;
           this.bridgeDisplayName = bridgeDisplayName;
           this.disableLog = disableLog;
    }


    /**
     * Gets the bridgeParameter value for this BridgeRunConfigurationType.
     * 
     * @return bridgeParameter   * List of bridge parameter values, element name must match a bridge parameter identifier.
     */
    public BridgeParameterType[] getBridgeParameter() {
        return bridgeParameter;
    }


    /**
     * Sets the bridgeParameter value for this BridgeRunConfigurationType.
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
     * Gets the bridgeIdentifier value for this BridgeRunConfigurationType.
     * 
     * @return bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public String getBridgeIdentifier() {
        return bridgeIdentifier;
    }


    /**
     * Sets the bridgeIdentifier value for this BridgeRunConfigurationType.
     * 
     * @param bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public void setBridgeIdentifier(String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }


    /**
     * Gets the userIdentity value for this BridgeRunConfigurationType.
     * 
     * @return userIdentity   * User identity used for authentication.
     */
    public String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this BridgeRunConfigurationType.
     * 
     * @param userIdentity   * User identity used for authentication.
     */
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }


    /**
     * Gets the bridgeDisplayName value for this BridgeRunConfigurationType.
     * 
     * @return bridgeDisplayName   * Bridge display name.
     */
    public String getBridgeDisplayName() {
        return bridgeDisplayName;
    }


    /**
     * Sets the bridgeDisplayName value for this BridgeRunConfigurationType.
     * 
     * @param bridgeDisplayName   * Bridge display name.
     */
    public void setBridgeDisplayName(String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }


    /**
     * Gets the disableLog value for this BridgeRunConfigurationType.
     * 
     * @return disableLog   * Whether the log is disabled.
     */
    public Boolean getDisableLog() {
        return disableLog;
    }


    /**
     * Sets the disableLog value for this BridgeRunConfigurationType.
     * 
     * @param disableLog   * Whether the log is disabled.
     */
    public void setDisableLog(Boolean disableLog) {
        this.disableLog = disableLog;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Item of a bridge configuration.
 */
public class BridgeParameterType  {
    private String _value;

    // Parameter name as referenced in bridge configuration.
    private String bridgeParameterIdentifier;

    // User specified text that values has to match (optional).
    private String clientSpecifiedText;

    public BridgeParameterType() {
    }

    public BridgeParameterType(
           String _value) {
           this._value = _value;
    }


    public String toString() {
        return _value;
    }


    /**
     * Gets the _value value for this BridgeParameterType.
     * 
     * @return _value
     */
    public String get_value() {
        return _value;
    }


    /**
     * Sets the _value value for this BridgeParameterType.
     * 
     * @param _value
     */
    public void set_value(String _value) {
        this._value = _value;
    }


    /**
     * Gets the bridgeParameterIdentifier value for this BridgeParameterType.
     * 
     * @return bridgeParameterIdentifier   * Parameter name as referenced in bridge configuration.
     */
    public String getBridgeParameterIdentifier() {
        return bridgeParameterIdentifier;
    }


    /**
     * Sets the bridgeParameterIdentifier value for this BridgeParameterType.
     * 
     * @param bridgeParameterIdentifier   * Parameter name as referenced in bridge configuration.
     */
    public void setBridgeParameterIdentifier(String bridgeParameterIdentifier) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
    }


    /**
     * Gets the clientSpecifiedText value for this BridgeParameterType.
     * 
     * @return clientSpecifiedText   * User specified text that values has to match (optional).
     */
    public String getClientSpecifiedText() {
        return clientSpecifiedText;
    }


    /**
     * Sets the clientSpecifiedText value for this BridgeParameterType.
     * 
     * @param clientSpecifiedText   * User specified text that values has to match (optional).
     */
    public void setClientSpecifiedText(String clientSpecifiedText) {
        this.clientSpecifiedText = clientSpecifiedText;
    }

}

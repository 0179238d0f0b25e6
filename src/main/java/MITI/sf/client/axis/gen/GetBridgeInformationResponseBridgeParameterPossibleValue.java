package MITI.sf.client.axis.gen;

public class GetBridgeInformationResponseBridgeParameterPossibleValue  {
    private java.lang.String _value;

    private java.lang.String identifier;

    public GetBridgeInformationResponseBridgeParameterPossibleValue() {
    }

    public GetBridgeInformationResponseBridgeParameterPossibleValue(
           java.lang.String _value) {
           this._value = _value;
    }


    /**
     * Gets the _value value for this GetBridgeInformationResponseBridgeParameterPossibleValue.
     *
     * @return _value
     */
    public java.lang.String get_value() {
        return _value;
    }


    /**
     * Sets the _value value for this GetBridgeInformationResponseBridgeParameterPossibleValue.
     *
     * @param _value
     */
    public void set_value(java.lang.String _value) {
        this._value = _value;
    }


    /**
     * Gets the identifier value for this GetBridgeInformationResponseBridgeParameterPossibleValue.
     *
     * @return identifier
     */
    public java.lang.String getIdentifier() {
        return identifier;
    }


    /**
     * Sets the identifier value for this GetBridgeInformationResponseBridgeParameterPossibleValue.
     *
     * @param identifier
     */
    public void setIdentifier(java.lang.String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return this._value;
    }

}

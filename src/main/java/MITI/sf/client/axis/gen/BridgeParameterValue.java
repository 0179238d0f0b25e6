package MITI.sf.client.axis.gen;

/**
 * Value of a bridge parameter.
 */
public class BridgeParameterValue  {
    private String _value;

    public BridgeParameterValue() {
    }

    public BridgeParameterValue(
           String _value) {
           this._value = _value;
    }


    public String toString() {
        return _value;
    }


    /**
     * Gets the _value value for this BridgeParameterValue.
     * 
     * @return _value
     */
    public String get_value() {
        return _value;
    }


    /**
     * Sets the _value value for this BridgeParameterValue.
     * 
     * @param _value
     */
    public void set_value(String _value) {
        this._value = _value;
    }

}

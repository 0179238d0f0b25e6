/*
 * Wraps the minor version string in one shared constant, value1, whose getValue returns "1".
 */
package MITI.sf.client.axis.gen;

/**
 * SOAP interface minor current version.
 */
public class CurrentMinorVersionType  {
    private String _value_;
    private static final String _value1 = "1";
    public static final CurrentMinorVersionType value1 = new CurrentMinorVersionType(_value1);

    /**
     * Protected, so code outside this package and its subclasses must reuse value1.
     */
    protected CurrentMinorVersionType(String value) {
        _value_ = value;
    }

    public String getValue() { return _value_;}
}

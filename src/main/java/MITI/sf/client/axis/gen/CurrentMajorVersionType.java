/*
 * Wraps the major version string in one shared constant, value1, whose getValue returns "5".
 */
package MITI.sf.client.axis.gen;

/**
 * SOAP interface major current version.
 */
public class CurrentMajorVersionType  {
    private String _value_;
    private static final String _value1 = "5";
    public static final CurrentMajorVersionType value1 = new CurrentMajorVersionType(_value1);

    /**
     * Protected, so code outside this package and its subclasses must reuse value1.
     */
    protected CurrentMajorVersionType(String value) {
        _value_ = value;
    }

    public String getValue() { return _value_;}
}

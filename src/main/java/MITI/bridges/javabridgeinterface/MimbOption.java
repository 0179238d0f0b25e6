/*
 * Holds one named option as a mutable name/value pair, plus free text from the client and an
 * optional linked Parameter that stays null until setParameter is called.
 */
package MITI.bridges.javabridgeinterface;

public class MimbOption {

    private String name;
    private String value;
    private String clientSpecifiedText;
    private Parameter parameter;
    
    /**
     * Defaults the client text to an empty string, so getClientSpecifiedText returns a non-null
     * value unless a setter stores null.
     */
    protected MimbOption(String name, String value)
    {
        this.name = name;
        this.value = value;
        this.clientSpecifiedText = "";
    }
    
    protected MimbOption(String name, String value, String clientSpecifiedText)
    {
        this.name = name;
        this.value = value;
        this.clientSpecifiedText = clientSpecifiedText;
    }
    
    public String getName() {
        return name;
    }
    
    public String getValue() {
        return value;
    }
    
    public String getClientSpecifiedText() {
        return clientSpecifiedText;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    public void setClientSpecifiedText(String clientSpecifiedText) {
        this.clientSpecifiedText = clientSpecifiedText;
    }
    
    public void setParameter(Parameter parameter)
    {
        this.parameter = parameter;
    }
    
    public Parameter getParameter() {
        return this.parameter;
    }
    
    @Override
    public String toString()
    {
        // String concatenation prints a null value literally, so name "a" with no value gives
        // "a=null".
        return this.name + "=" + this.value;
    }
}

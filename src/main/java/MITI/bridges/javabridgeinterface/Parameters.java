package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeOptionLiteral;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 
 * The class <code>Parameters</code> contains a collection of Connection Parameters used for the Import/Export options. 
 * Parameters such as Password, User Name, or File Name are stored in the list as Parameter objects.
 *
 * @see Parameter
 */
public class Parameters implements Iterable<Parameter> 
{
    private LinkedHashMap<String, Parameter> map;
    
    /**
     * 
     * <p>
     * The constructor.
     */
    public Parameters() {
        this.map = new LinkedHashMap<String, Parameter>();
    }

    /**
     * 
     * <p>
     * Adds a connection parameter to the list.
     *
     * @param option the Parameter
     * @param mandatory true if required
     * @param fileExtensions allowed by the parameter if this is a file
     * @param mode Open Mode, read or write
     * @param transferable 
     */
    public void addParameter(BridgeOptionLiteral option, boolean mandatory, String [] 
             fileExtensions, Parameter.OpenMode mode, boolean transferable) {
        Parameter parameter = new Parameter(option, mandatory, fileExtensions, mode, transferable);
        this.map.put(option.getParameterId(), parameter);
    }

    /**
     * 
     * <p>
     * Adds a connection parameter to the list.
     *
     * @param parameter 
     */
    public void addParameter( Parameter parameter ) {
        this.map.put(parameter.getName(), parameter);
    }
    
    /**
     * 
     * <p>
     * Returns an iterator over a set of connection parameters.
     *
     * @return Iterator<Parameter>
     */
    public Iterator<Parameter> iterator() {
        return this.map.values().iterator();
    }
    
    /**
     * 
     * <p>
     * Get a connection parameter.
     *
     * @param key 
     * @return Parameter
     */
    public Parameter getParameter(String key)
    {
        return this.map.get(key);
    }
    
    /**
     * 
     * <p>
     * Return the number of parameter objects.
     *
     * @return int
     */
    public int getCount() {
        return this.map.values().size();
    }

}

package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 
 * The class <code>MimbOptions</code> contains a collection of Connection Parameters used for the import/export options. 
 * Parameters such as Password, User Name, or File Name are stored in the list as MimbOption objects.
 *
 * @see MimbOption
 */
public class MimbOptions implements Iterable<MimbOption>
{
    /**
     * Insertion order is kept, so request parameters are written in the order they were added.
     * Re-adding an id replaces its value but keeps its original position.
     */
    private LinkedHashMap<String, MimbOption> options;

    /**
     * 
     * <p>
     * The constructor.
     */
    public MimbOptions()
    {
        this.options = new LinkedHashMap<String, MimbOption>();
    }
    
    /**
     * 
     * <p>
     * Add a connection parameter.
     *
     * @param parameter the Parameter
     * 
     * @return MimbOption
     */
    public MimbOption addOption(Parameter parameter) {
        String id = parameter.getName();
        String defaultValue = parameter.getDefaultValue();
        // The option starts with the parameter's default and empty client text.
        MimbOption option = new MimbOption(id, defaultValue, "");
        option.setParameter(parameter);
        this.options.put(id, option);
        return option;
    }
    
    /**
     * 
     * <p>
     * Add a Parameter based on an ID, Value, Client Specified Text parameter.
     *
     * @param id 
     * @param value 
     * @param clientSpecifiedText 
     * @return MimbOption
     */
    public MimbOption addOption(String id, String value, String clientSpecifiedText)
    {
        // Null becomes "" so getOptionValue can test isEmpty without a null check.
        if (value == null)
            value = "";
        MimbOption option = new MimbOption(id, value, clientSpecifiedText);
        this.options.put(id, option);
        return option;
    }
    
    /**
     * 
     * <p>
     * Get a connection parameter.
     *
     * @param id 
     * 
     * @return MimbOption
     */
    public MimbOption getOption(String id)
    {
        return this.options.get(id);
    }
    
    /**
     * 
     * <p>
     * Get a connection parameter value.
     *
     * @param name 
     * @param mandatory 
     * @return String
     * @throws MIRException 
     */
    public String getOptionValue(String name, boolean mandatory) throws MIRException
    {
        MimbOption mimbOption = this.options.get(name);
        String value = (mimbOption != null) ? mimbOption.getValue() : "";
        
        // The mandatory check runs before default substitution. An empty mandatory option throws
        // even if its parameter has a default.
        if (mandatory && value.isEmpty()) {
            throw new MIRException(MBCM.MISSING_REQUIRED_OPTION.getMessage(name));
        }
        // A default fills in only when the option exists, has a parameter, and that default is
        // non-empty. An unknown name always yields "".
        if (mimbOption != null && value.isEmpty() && mimbOption.getParameter() != null && !mimbOption.getParameter().getDefaultValue().isEmpty())
            value = mimbOption.getParameter().getDefaultValue();
        return value;
    }
    
    /**
     * 
     * <p>
     * Returns an iterator over a set of connection parameters.
     * 
     * @return Iterator<MimbOption>
     */
    public Iterator<MimbOption> iterator() {
        return this.options.values().iterator();
    }

    /**
     * 
     * <p>
     * Return the number of parameter objects.
     *
     * @return int
     */
    public int getCount() {
        return this.options.values().size();
    }

    /**
     * 
     * <p>
     * Converts to a String.
     *
     * @return String
     */
    public String toString()
    {
        return this.options.values().toString();
    }
    
}

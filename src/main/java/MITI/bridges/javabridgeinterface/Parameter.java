package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.TextLiteral;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * The class <code>Parameter</code> contains connection parameter variables such as Name, Description, Value, Possible Values, etc.
 *
 *
 */
public class Parameter {

    /**
     * Enumeration to define the type: String, Password, Numeric, etc.
     *
     *
     */
    public static enum Type
    {
        STRING,
        ENUMERATED,
        NUMERIC,
        BOOLEAN,
        PASSWORD,
        FILE,
        DIRECTORY,
        REPOSITORY_MODEL,
        REPOSITORY_SUBSET,
        DATE,
    }
    
    /**
     * Describes how a file will be opened: Read, Write, etc.
     */
    public enum OpenMode {
        DEFAULT,
        READ,
        WRITE,
        READWRITE

    }
    
    /**
     * 
     * Prefix used to identify hidden parameters.
     */
    private static final String HIDDEN_PARAMETER_PREFIX = "__";

    private String name;
    private String displayName;
    private String description;
    private String defaultValue;
    private boolean mandatory = false;
    private String[] fileExtensions;
    private OpenMode mode;
    private boolean transferable;
    private Type type;
    private Map<String, String> possibleValues = new LinkedHashMap<String, String>();
    private String savedValue;
    private List<String> historicalValues = new ArrayList<String>();
    private boolean  isHidden = false;
    
    /**
     * 
     * <p>
     * The constructor for the connection parameter.
     * The connection parameters can be different depending on the bridge you are using.
     *
     * @param option the parameter mimb info
     * @param mandatory param is required
     * @param fileExtensions file extensions for file types
     * @param mode file open mode for read/write
     * @param transferable true if the parameter is transferable
     */
    protected Parameter(BridgeOptionLiteral option, boolean mandatory, String[] fileExtensions, OpenMode mode, boolean transferable)
    {
        this.name = option.getParameterId();
        this.displayName = option.getText();
        this.description = option.getDescription();
        this.type = Type.valueOf(option.getType().toUpperCase());
        if (option.getDefaultValue() != null) {
            if (type == Type.BOOLEAN || type == Type.ENUMERATED)
                this.defaultValue = option.getDefaultValue().getId();
            else
                this.defaultValue = option.getDefaultValue().getText();
        }
        else
            this.defaultValue = "";
        if (type != Type.ENUMERATED && type != Type.BOOLEAN)
            this.mandatory = mandatory;

        this.fileExtensions = fileExtensions;
        this.mode = mode;
        this.transferable = transferable;
        if (option.getEnumeration() != null) {
            TextLiteral[] possibleValues = option.getEnumeration().getValues();
            if (possibleValues != null) {
                for (TextLiteral possibleValue : possibleValues)
                    this.possibleValues.put(possibleValue.getId(),possibleValue.getText());
            }
        }
    }

    /**
     * 
     * Creates a parameter from explicit values.
     *
     * @param name
     * @param displayName
     * @param description
     * @param defaultValue
     * @param type
     * @param mandatory
     * @param fileExtensions
     * @param mode
     * @param transferable
     * @param possibleValues
     * @param savedValue
     * @param historicalValues
     */
    public Parameter(String name, String displayName, String description, String defaultValue, Type type, boolean mandatory, String [] fileExtensions, OpenMode mode, boolean transferable, Map<String, String> possibleValues, String savedValue, List<String> historicalValues)
    {
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.defaultValue = defaultValue;
        this.type = type;
        this.mandatory = mandatory;

        this.fileExtensions = fileExtensions;
        this.mode = mode;
        this.transferable = transferable;
        this.possibleValues = possibleValues;
        this.savedValue = savedValue;

        this.historicalValues = historicalValues;
    }
    
    /**
     * 
     * <p>
     * Returns the name of the connection parameters,
     * i.e. KeyFilePassword.
     *
     * @return String
     */
    public String getName() {
        return this.name;
    }
    
    /**
     * 
     * <p>
     * Returns the display name of the connection parameters,
     * i.e. Key File Password.
     *
     * @return String
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * 
     * <p>
     * Returns the type of the connection parameters,
     * i.e. STRING, ENUMERATED, FILE, etc.
     *
     * @return Type
     */
    public Type getType() {
        return this.type;
    }
    
    /**
     * 
     * <p>
     * Returns the description of the connection parameters.
     *
     * @return String
     */
    public String getDescription() {
        return this.description;
    }
    
    /**
     * 
     * <p>
     * Returns the default value of the connection parameters.
     * 
     * @return String
     */
    public String getDefaultValue() {
        return this.defaultValue;
    }
    
    /**
     * 
     * <p>
     * Returns true is the connection parameter is required.
     * 
     * @return boolean
     */
    public boolean isMandatory() {
        return this.mandatory;
    }
    
    /**
     * 
     * <p>
     * Returns true is the connection parameter is transferable.
     *
     * @return boolean
     */
    public boolean isTransferable() {
        return this.transferable;
    }
    
    /**
     * 
     * <p>
     * Returns the mode in which the file is opened: Read, Write, etc.
     *
     * @return OpenMode
     */
    public OpenMode getOpenMode() {
        return this.mode;
    }
    
    /**
     * 
     * <p>
     * Returns a list of supported file extensions.
     * 
     * @return List<String>
     */
    public List<String> getFileExtensions() {
        List<String> list = new ArrayList<String>();
        if (fileExtensions != null) {
            for (String extension : this.fileExtensions)
                list.add(extension);
        }
        return list;
    }

    /**
     * 
     * <p>
     * Returns a list of the valid values that are acceptable for the parameter.
     * Used to define valid options for the ENUMERATED and BOOLEAN data types.
     * 
     * @return Map<String, String> possibleValues
     */
    public Map<String, String> getPossibleValues() {
        return this.possibleValues;
    }

    /**
     * 
     * <p>
     * Returns the possible display value for the actual value. 
     * For example a value of <i>true</i> is displayed as <i>Yes</i>.
     *
     * @param value 
     * @return String
     */
    public String getDisplayPossibleValue(String value) {
        String displayPossibleValue = null;
        Map<String, String> possibleValues = getPossibleValues();
        if (possibleValues != null)
            displayPossibleValue = possibleValues.get(value);

        if (displayPossibleValue != null)
            return displayPossibleValue;
        else
            return value; 
    }

    /**
     * 
     * <p>
     * Returns true if the value is a possible value based on its data type.
     * 
     * @param value 
     * @return boolean
     */
    public boolean isPossibleValue(String value) {
        // for an ENUMERATED/BOOLEAN, check if the value is in the possible set of values
        if (this.type == Type.ENUMERATED || this.type == Type.BOOLEAN) {
            if (getPossibleValues().keySet().contains(value))
                return true;
            else
                return false;
        }
        
        // for a FILE, check if the file extension is valid (if any defined)
        else if (this.type == Type.FILE) {
            // if no file is specified, then it is only possible for non-mandatory params
            if (value.isEmpty())
                return (!isMandatory());
            
            List<String> fileExtensions = getFileExtensions();
            
            // if we have a list of file extensions, then check if the value's file extension is a member
            if (!fileExtensions.isEmpty()) {
                for (String ext : fileExtensions) {
                    ext = "." + ext;
                    if (value.toLowerCase().endsWith(ext.toLowerCase())) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        // for a DIRECTORY, check if the value is specified (if a mandatory param)
        else if (this.type == Type.DIRECTORY) {
            // if no dir is specified, then it is only possible for non-mandatory params
            if (value.isEmpty())
                return (!isMandatory());
            
            return true;
        }
        
        // for all other types, assume OK. 
        return true;
    }
    
    /**
     * 
     * <p>
     * Returns the saved value of the Parameter.
     * 
     * @return String
     */
    public String getSavedValue() {
        return this.savedValue;
    }
    
    /**
     * 
     * <p>
     * Set the saved value.
     *
     * @param savedValue the saved value
     */
    public void setSavedValue(String savedValue) {
        this.savedValue = savedValue;
    }
    
    /**
     * 
     * <p>
     * Returns true if the Parameter was set hidden or has a name beginning with the prefix "__".
     * For example: "__license" would be considered hidden.
     *
     * @return boolean true if hidden, otherwise false
     */
    public boolean isHidden()
    {
        return this.isHidden || this.name.startsWith(HIDDEN_PARAMETER_PREFIX);
    }
    
    /**
     * 
     * <p>
     * Set whether a Parameter should be hidden. 
     *
     * @param isHidden true if hidden, otherwise false
     */
    public void setHidden(boolean isHidden)
    {
        this.isHidden = isHidden;
    }
    
    /**
     * 
     * <p>
     * Adds a value to the list of Historical Values.
     *
     * @param value 
     */
    public void addHistoricalValue(String value) {
        this.historicalValues.add(value);
    }

    /**
     * 
     * <p>
     * Returns a list all the Historical Values.
     *
     * @return List<String>
     */
    public List<String> getHistoricalValues() {
        return this.historicalValues;
    }
}

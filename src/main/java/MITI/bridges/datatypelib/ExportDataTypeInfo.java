package MITI.bridges.datatypelib;

import java.util.ArrayList;

/**
 * This class contains the name of the resultant datatype that <br>
 * gets returned to the requester.<br>
 * The requester must determine if he can handle it, if it's some kind<br>
 * of string.<br>
 */
public class ExportDataTypeInfo {
    private String mirDatatype        = null;
    private String storeDatatype      = null;
    private String nativeType         = null;
    private String toolData           = null;  // value of the toolData attribute
    private boolean hasLength         = false; // export type has length
    private boolean hasScale          = false; // export type has scale
    private ArrayList<ExportDataTypeInfo> options = null; // additional options for this datatype

    public ExportDataTypeInfo(String mirDatatype, String storeDatatype) {
        this.mirDatatype = mirDatatype;
        this.storeDatatype = storeDatatype;
    }

    public String getMirDatatype()   { return mirDatatype; }
    public String getStoreDatatype() { return storeDatatype; }
    public String getNativeType()    { return nativeType; }
    public boolean getHasLength()    { return hasLength; }
    public boolean getHasScale()     { return hasScale; }
    public boolean hasNativeType()   { return nativeType != null && nativeType.length() > 0; }

    /** Get the string value from the toolData attribute */
    public String getToolData()      { return toolData; }

    /** Add an extra data type for this export data type */
    public void addOption(ExportDataTypeInfo info) {
        if (info == this) return; // should never call this way
        if (options == null) options = new ArrayList<ExportDataTypeInfo>();
        options.add(info);
    }

    public int getOptionCount() { return options == null ? 0 : options.size(); }

    public ExportDataTypeInfo getOptionAt(int index) { return options.get(index); }

    //----------------------------------------------------
    // Package methods used while parsing the mapping files.
    //----------------------------------------------------
    void setNativeType(String nativeType) { this.nativeType = nativeType; }
    void setHasLength(boolean hasLength) { this.hasLength = hasLength; }
    void setHasScale(boolean hasScale) { this.hasScale = hasScale; }

    void setToolData(String toolData) { this.toolData = toolData; }
}

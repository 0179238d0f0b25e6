package MITI.bridges.datatypelib;

/**
 * POJO for passing data about an import mapping.
 */
class DataTypeImportMapping {
    private String storeDatatype = null;
    private String mirDatatype = null;
    private String displayName = null;

    DataTypeImportMapping(String storeDatatype, String mirDatatype, String displayName) {
        this.storeDatatype = storeDatatype;
        this.mirDatatype = mirDatatype;
        this.displayName = displayName;
    }

    /**
     * @return The store datatype
     */
    String getStoreDatatype() { return storeDatatype; }

    /**
     * @return The MIR datatype
     */
    String getMirDatatype() { return mirDatatype; }

    /**
     * @return The display name
     */
    String getDisplayName() { return displayName; }
}

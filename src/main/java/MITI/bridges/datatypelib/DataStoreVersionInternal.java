package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.DTLIB;
import MITI.sdk.MIRBaseTypeList;

import java.util.Collection;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Internal representation of a DataStoreVersion element in the DataTypeLib xml file.
 * This class is used when parsing the xml file.
 */
class DataStoreVersionInternal extends MIRDataStoreVersion {
    private HashMap<String, DataTypeImportMapping> importMap = null;
    private TreeMap<String, ExportDataTypeInfo> exportMap   = null;

    /**
     * Constructor.
     */
    DataStoreVersionInternal(String type, int major, int minor, int release) {
        super(type, major, minor, release);
    }

    /**
     * Add an import mapping.
     */
    void addImportMapping(DataTypeImportMapping dim) {
        if (importMap == null) importMap = new HashMap<String, DataTypeImportMapping>();
        String storeType = dim.getStoreDatatype();
        importMap.put(storeType.toUpperCase(), dim);
    }

    /**
     * Add to the export mapping.
     */
    void addExportMapping(ExportDataTypeInfo edti) {
        if (exportMap == null) exportMap = new TreeMap<String, ExportDataTypeInfo>();
        String mirType = edti.getMirDatatype();
        exportMap.put(mirType.toUpperCase(), edti);
    }

    /** Find an import mapping */
    DataTypeImportMapping findImportMapping(String storeType) {
        return importMap==null ? null : importMap.get(storeType.toUpperCase());
    }

    /** Find an export mapping */
    ExportDataTypeInfo findExportMapping(String mirType) {
        return exportMap==null ? null: exportMap.get(mirType.toUpperCase());
    }

    /**
     * Validate the MIR type mappings for the import section
     */
    private void validateImportMirTypes() throws MIRException {
        if (importMap==null || importMap.isEmpty()) return; // none to process
        Collection<DataTypeImportMapping> values = importMap.values();
        for (DataTypeImportMapping dim : values) {
            String mirType = dim.getMirDatatype();
            String isUndef = MIRBaseTypeList.isMIRUndefined(mirType) ? mirType : mirType.toUpperCase();
            if (MIRBaseTypeList.isMIRType(isUndef) == false)
                throw new MIRException(DTLIB.E_IMPORT_INVALID_MIR_TYPE.getMessage(dim.getMirDatatype(), this.toString()));
        }
    }

    /**
     * Validate export types
     */
    private void validateExportTypes() throws MIRException {
        if (exportMap==null || exportMap.isEmpty()) return; // none to process
        Collection<ExportDataTypeInfo> values = exportMap.values();
        for (ExportDataTypeInfo dii : values) {
            String mirType = dii.getMirDatatype();
            String isUndef = MIRBaseTypeList.isMIRUndefined(mirType) ? mirType : mirType.toUpperCase();
            if (MIRBaseTypeList.isMIRType(isUndef) == false)
                throw new MIRException(DTLIB.E_EXPORT_INVALID_MIR_TYPE.getMessage(dii.getMirDatatype(), this.toString()));
            if (MIRDataTypeLib.isEmpty(dii.getStoreDatatype())) // must have a store datatype
                throw new MIRException(DTLIB.E_MISSING_EXPORT_MAPPING.getMessage(dii.getMirDatatype(), this.toString()));
        }
    }

    /**
     * Validate the import and export type mappings.
     */
    void validate() throws MIRException {
        if (importMap  != null) validateImportMirTypes();
        if (exportMap  != null) validateExportTypes();
    }

    /**
     * @return the number of export type mappings
     */
    int getExportMappingCount() {
        return exportMap == null ? 0 : exportMap.size();
    }

    /**
     * @return true if this version contains datatype import mappings
     */
    boolean hasImport() { return importMap != null && !importMap.isEmpty(); }

    /**
     * @return true if this version contains datatype export mappings
     */
    boolean hasExport() { return exportMap != null && !exportMap.isEmpty(); }
}

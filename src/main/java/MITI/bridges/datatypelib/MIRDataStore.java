package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.DTLIB;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.TreeSet;

/**
* Contains version specific Data Type maps.
**/
class MIRDataStore {
    /**
     * Shared fallback that getExportType substitutes for a null type, so a missing type is looked
     * up under the "undefined" data type.
     */
    private static final MIRDerivedType undefinedTypeObj = new MIRDerivedType();
    static
    { // Should find a way to pick up a MIR system value for this.
        undefinedTypeObj.setDataType("undefined");
        undefinedTypeObj.setName("undefined");
    }

    private String type;

    String getType()
    {
        return type;
    }

    /**
    * Normal constructor.
    *
    * @param type Data store type.
    **/
    MIRDataStore(String type)
    {
        this.type = type;
    }

    void setAliases(TreeSet<String> aliasSet)
    {
        aliases = aliasSet;
    }

    TreeSet<String> getAliases()
    {
        return aliases;
    }

    TreeSet<String> aliases = null;

    /**
    * List of data store versions.
    **/
    private ArrayList<MIRDataStoreVersion> versions = new ArrayList<MIRDataStoreVersion>();
    /**
     * The lookups fall back from a version index toward index 0, so insertion order decides which
     * earlier versions a later one inherits mappings from.
     */
    void addVersion(DataStoreVersionInternal storeVersion)
    {
        versions.add(storeVersion);
    }

    /**
    * Given an list of versions, find the closest version that is equal to or below
    * the provided version.
    *
    * @param inspectedVersion Version to match.
    * @return Index in list of versions.
    * @exception MIRException
    **/
    int findMatchingVersionIndex(MIRDataStoreVersion inspectedVersion) throws MIRException 
    {
        return MIRDataTypeLib.findClosestVersionIndex(versions, inspectedVersion);
    }

    int findMatchingImportVersionIndex(MIRDataStoreVersion inspectedVersion) throws MIRException 
    {
        ArrayList<MIRDataStoreVersion> importVersions = new ArrayList<MIRDataStoreVersion>();
        int vCount = versions.size();
        for (int vInd = 0; vInd < vCount; ++vInd)
        {
            // This cast holds because addVersion accepts only DataStoreVersionInternal.
            DataStoreVersionInternal inDsv = (DataStoreVersionInternal)versions.get(vInd);
            if (inDsv.hasImport())
                importVersions.add(inDsv);
        }

        int ind = MIRDataTypeLib.findClosestVersionIndex(importVersions, inspectedVersion);
        // Filtered indices are mapped back to the full list. Example: versions [v0 import, v1
        // none, v2 import] filter to [v0, v2], so filtered index 1 returns 2. Negative results
        // pass through unchanged.
        return ind < 0 ? ind : versions.indexOf(importVersions.get(ind)); // index in the full list, as getDataStoreVersion reads it
    }

    int findMatchingExportVersionIndex(MIRDataStoreVersion inspectedVersion) throws MIRException 
    {
        ArrayList<MIRDataStoreVersion> exportVersions = new ArrayList<MIRDataStoreVersion>();
        int vCount = versions.size();
        for (int vInd = 0; vInd < vCount; ++vInd)
        {
            DataStoreVersionInternal expDsv = (DataStoreVersionInternal)versions.get(vInd);
            if (expDsv.hasExport())
                exportVersions.add(expDsv);
        }

        int ind = MIRDataTypeLib.findClosestVersionIndex(exportVersions, inspectedVersion);
        // Same mapping as for imports: filtered index back to the full list, negatives unchanged.
        return ind < 0 ? ind : versions.indexOf(exportVersions.get(ind)); // index in the full list, as getDataStoreVersion reads it
    }

    MIRDataStoreVersion getDataStoreVersion(int versionIndex)
    {
        MIRDataStoreVersion dsv = null;
        // An out-of-range index, including a negative not-found result, gives null instead of
        // throwing.
        if ((versionIndex >= 0) && (versionIndex < this.versions.size()))
            dsv = this.versions.get(versionIndex);

        return dsv;
    }

    /**
    * Searches the versions from the given index downward for an import mapping,
    * returns null if none found.
    */
    private DataTypeImportMapping findImportMapping(int versionIndex, String nativeType)
    {
        // An empty native type never matches, so the caller ends up with the undefined type.
        if (!MIRDataTypeLib.isEmpty(nativeType))
        {
            DataTypeImportMapping dbdtm;
            // versionIndex must be below versions.size(). A negative index skips the loop and
            // yields null.
            for (int vInd = versionIndex; vInd >= 0; --vInd)
            {
                DataStoreVersionInternal dsv = (DataStoreVersionInternal)versions.get(vInd);
                if (null != (dbdtm = dsv.findImportMapping(nativeType)))
                    return dbdtm;
            }
        }

        return null;
    }

    /**
    * Sets the given types name. 
    * The name will comprised of nativeType + _[length[_scale]]. 
    * ex) nvarchar(100) -> nvarchar_100.
    */
    private static void setTypeName(MIRType mirType, String nativeType, int length, int scale)
    {
        StringBuilder sb = new StringBuilder(nativeType);
        // A zero length adds no suffix, and scale is appended only after a length. Example:
        // numeric, 10, 2 gives numeric_10_2, but numeric, 0, 2 gives numeric.
        if (length != 0)
        {
            sb.append(_UNDER).append(length);

            if (scale != 0)
                sb.append(_UNDER).append(scale);
        }
        mirType.setName(sb.toString());
    }

    MIRDerivedType getImportType(
        int versionIndex,
        String nativeType,
        int length,
        int scale,
        String nativeDataType)
    {
        MIRDerivedType newType = new MIRDerivedType();

        // Set the actual native data type, if available
        newType.setNativeDataType(nativeDataType);
        newType.setLength(length);
        newType.setScale(scale);

        DataTypeImportMapping mapping = findImportMapping(versionIndex, nativeType);
        // Found a qualified mapping
        if (mapping != null)
        {
            String mirType = mapping.getMirDatatype();
            String displayName = mapping.getDisplayName();
            // Set the displayname, or if not available the native datatype + length + scale
            // ex. datetime -> datetime, or nvarchar(100) -> nvarchar_100
            if (!MIRDataTypeLib.isEmpty(displayName))
                newType.setName(displayName);
            else
                setTypeName(newType, nativeType, length, scale);

            newType.setDataType(mirType);
            // This is the display name as stored in the mapping, even when empty and the name
            // above was built from the native type.
            newType.setNativeLogicalDataType(mapping.getDisplayName());
        }
        // Default to the undefined type
        else
        {
            // Set the type name and mir data type to undefined
            setTypeName(newType, "undefined", 0, 0);
            newType.setDataType("undefined");
        }

        return newType;
    }

    String getImportTypeName(
        int versionIndex,
        String nativeType)
    {
        DataTypeImportMapping mapping = findImportMapping(versionIndex, nativeType);
        // Found a qualified mapping
        if (mapping != null)
        {
            return mapping.getMirDatatype();
        }
        else
        {
            return "undefined";
        }

    }

    // Helper function split off to allow for two calls
    private static ExportDataTypeInfo doSelectExportType(ExportDataTypeInfo export, String nativeType)
    {
        int optionCount = export.getOptionCount();
        ExportDataTypeInfo info;
        for (int i = 0; i < optionCount; i++)
        {
            info = export.getOptionAt(i);
            // The match is case-insensitive, and the first matching option wins.
            if (nativeType.equalsIgnoreCase(info.getNativeType()))
                return info;
        }

        return null;
    }

    private ExportDataTypeInfo selectExportType(ExportDataTypeInfo origExportInfo, MIRType inType)
    {
        // Without options there is nothing to refine, so the mapping is used as is.
        if (origExportInfo.getOptionCount() == 0)
            return origExportInfo;

        // Do not continue if there is no native type available to search on
        if (MIRDataTypeLib.isEmpty(inType.getNativeDataType()))
            return origExportInfo;

        // check entire native type
        String nativeType = inType.getNativeDataType().trim();
        ExportDataTypeInfo info = doSelectExportType(origExportInfo, nativeType);
        if (info != null)
            return info;

        // check only the first part of the native type
        nativeType = MIRDataTypeLib.extractDataType(nativeType).trim();
        info = doSelectExportType(origExportInfo, nativeType);
        if (info != null)
            return info;

        // did not find matching native type, return original export info
        return origExportInfo;
    }

    /**
    * find the "closest/best" mapping for the given MIR type to tool "under" the provided
    * MIR type name. 
    *
    * @param versionIndex
    * @param mirType
    * @param allowUpdatePartNativeType
    * @return Mapping.
    * @exception MIRException
    * @see MIRDataStore#getImportType()
    **/

    ExportDataTypeInfo getExportType(int versionIndex, MIRType mirType, boolean allowUpdatePartNativeType) throws MIRException
    {
        // In the cases where MIR Undefined has been passed to us. 
        if (mirType == null)
            mirType = undefinedTypeObj;

        ExportDataTypeInfo dtei;
        DataStoreVersionInternal dsv;
        for (int vInd = versionIndex; vInd >= 0; --vInd)
        {
            dsv = (DataStoreVersionInternal)versions.get(vInd);

            // The first version at or below versionIndex that maps the data type wins, so a newer
            // version's mapping overrides an older one's.
            if (null != (dtei = dsv.findExportMapping(mirType.getDataType())))
            {
                if (allowUpdatePartNativeType)
                    return this.selectExportType(dtei, mirType);
                else
                    return dtei;
            }
        }

        // This is reached when no version from versionIndex down maps the type, including the
        // "undefined" fallback.
        throw new MIRException(DTLIB.ERROR_EXPORT_MAPPING.getMessage(type, mirType.getDataType()));
    }

    /**
    * find the "closest/best" mapping for the given MIR type to tool "under" the provided
    * MIR type name. 
    *
    * @param mirType MIR type that is exported.
    * @return Mapping.
    * @exception MIRException
    * @see MIRDataStore#getImportType()
    **/
    String getExportTypeName(int versionIndex, String mirType) throws MIRException
    {
        ExportDataTypeInfo dtei;
        DataStoreVersionInternal dsv;
        // In the cases where MIR Undefined has been passed to us. 
        if (MIRDataTypeLib.isEmpty(mirType))
            mirType = undefinedTypeObj.getDataType();

        for (int vInd = versionIndex; vInd >= 0; --vInd)
        {
            dsv = (DataStoreVersionInternal)versions.get(vInd);

            if (null != (dtei = dsv.findExportMapping(mirType)))
                return dtei.getStoreDatatype();
        }

        throw new MIRException(DTLIB.ERROR_EXPORT_MAPPING.getMessage(type, mirType));
    }

    private final static String _UNDER = "_";

    /**
     * Each version must pass its own check. Then at least one version must have as many export
     * mappings as there are MIR base types. Only the counts are compared, not which types are
     * covered.
     */
    void validate() throws MIRException
    {
        int verCount = versions.size();
        int maxMappingCount = 0;
        for (int vInd = 0; vInd < verCount; ++vInd)
        {
            DataStoreVersionInternal dsv = (DataStoreVersionInternal)versions.get(vInd);
            // verify this version independent on its own. 
            dsv.validate();

            int nMaps = dsv.getExportMappingCount();
            if (nMaps > maxMappingCount)
                maxMappingCount = nMaps;
        }

        // A store where no version defines any export mapping skips the coverage check.
        if (maxMappingCount > 0)
        {
            int nMIRTypes = MIRBaseTypeList.getMIRTypeCount();
            if (maxMappingCount < nMIRTypes)
            {
                throw new MIRException(DTLIB.E_DATASTORE_MISSING_EXPORT_MIR_TYPES.getMessage(this.type));
            }
        }
    }
}

package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.DTLIB;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRType;

import java.util.HashSet;

/**
* Performs MIR Datatype &lt;-&gt; Datastore Datatype mapping given a tool name or set of datastore versions.
**/
public class MIRDataTypeConverter {
    private String toolID = null;
    boolean useNativeType = false;

    private MIRDTTool targetTool = null;
    // could contain multiple versions
    private MIRDataStore targetStore = null;
    private int targetVersionIndex = -1;

    /** True when a tool, a data store and a matching version were found. **/
    private boolean isValid()
    {
        return (this.targetStore != null && this.targetTool != null && (this.targetVersionIndex >= 0));
    }

    private void ensureValid(MIRDataStoreVersion targetVersion) throws MIRException
    {
        if (!isValid())
        {
            String msg = DTLIB.ERROR_CREATE_DT_CONVERTER.getMessage(this.toolID, targetVersion.toString());
            throw new MIRException(msg);
        }
        else
            this.targetTool.validate();
    }

    /**
    * Populate the information required to find the closest data type mapping given the target tool version.
    **/
    private void doConstruct(MIRDataStoreVersion targetVersion, String toolID) throws MIRException
    {
        MIRDTTools tools = MIRDTTools.getTools();

        // Figure out target if not provided
        if (toolID.isEmpty())
        {
            // Use the first tool that contains this data store.
            MIRDataStore inspectedDS;
            for (MIRDTTool inspectedTool : tools.getToolsCollection())
            {
                inspectedDS = inspectedTool.findDataStore(targetVersion.getDataStoreType());
                if (inspectedDS != null)
                {
                    this.targetStore = inspectedDS;
                    this.targetVersionIndex = this.targetStore.findMatchingVersionIndex(targetVersion);
                    this.targetTool = inspectedTool;
                    break;
                }
            }
        }
        else
        {
            this.toolID = toolID;
            this.targetTool = tools.findTool(toolID);
            if (this.targetTool != null)
            {
                this.targetStore = targetTool.findDataStore(targetVersion.getDataStoreType());
                if (targetStore != null)
                    this.targetVersionIndex = targetStore.findMatchingVersionIndex(targetVersion);
            }
        }
    }

    /**
    * Constructor: Uses the MIRGENERIC tool in the MITI Data Type Library. Note that the version matching is still
    * performed across tool versions for the data store type.
    *
    * @param targetVersion Version of the target datastore. 
    * @exception MIRException
    **/
    public MIRDataTypeConverter(MIRDataStoreVersion targetVersion) throws MIRException
    {
        this(targetVersion, "MIRGENERIC");
    }

    public MIRDataTypeConverter(MIRDataStoreVersion targetVersion, String toolID) throws MIRException
    {
        if (targetVersion.isValid())
            this.doConstruct(targetVersion, toolID);

        // Ensure pass validation tests, otherwise throw critical exception
        this.ensureValid(targetVersion);
        logUsedMappingsInfo();
    }

    /**
    * Constructor: Identify proper mapping from repository to export. 
    *
    * @param sourceVersion Version of the source datastore(repository). 
    * @param targetVersion Version of the target datastore. 
    * @throws MIRException <li>invalid or empty inputs</li><li>if no mappings found for datastore version</li>
    **/
    public MIRDataTypeConverter(MIRDataStoreVersion sourceVersion, MIRDataStoreVersion targetVersion) throws MIRException
    {
        this(sourceVersion, targetVersion, "MIRGENERIC");
    }

    public MIRDataTypeConverter(MIRDataStoreVersion sourceVersion, MIRDataStoreVersion targetVersion, String toolID) throws MIRException
    {
        this(targetVersion, toolID);
        useNativeType = (0 == sourceVersion.getDataStoreType().compareToIgnoreCase(targetVersion.getDataStoreType()));
    }

    /**
    * Find the "closest/best" mapping between a native type and a MIR type. This
    * is done by finding the best mapping for the major, minor then release versions.
    *
    * If no mapping can be found the returned type is "undefined".
    *
    * @param nativeType Native type to map from. ie. varchar, decimal
    * @param length Length portion of the incoming type
    * @param scale Scale portion of the incoming type
    * @param nativeDataType Full native data type to store on the result
    * @return Mapping.
    * @see MIRDataStore#findImportMapping()
    **/
    public MIRDerivedType getImportType(String nativeType, int length, int scale, String nativeDataType)
    {
        return this.targetStore.getImportType(this.targetVersionIndex, nativeType, length, scale, nativeDataType);
    }

    /**
    * Find the "closest/best" mapping between a native type and a MIR type. This
    * is done by finding the best mapping for the major, minor then release versions.<br />
    *
    * @param nativeType Native type to map from. 
    * @return MIR type name, or "undefined".
    * @see MIRDataStore#getImportType()
    **/
    public String getImportTypeName(String nativeType)
    {
        if (MIRDataTypeLib.isEmpty(nativeType))
            return "undefined";

        return this.targetStore.getImportTypeName(this.targetVersionIndex, nativeType);
    }

    /**
    * A utility to aid caller in removing some unnecessary processing. In the process
    * of mapping objects from one datastore to the MIR format there is a risk of assigning "undefined"
    * to every class attribute that uses an "ImportDataType" function.
    */
    static public boolean isUndefined(MIRType mirType)
    {
        return((mirType == null)? true: MIRBaseTypeList.isMIRUndefined(mirType.getDataType()));
    }

    static public boolean isUndefined(String mirDataType)
    {
        return((MIRDataTypeLib.isEmpty(mirDataType))? true: MIRBaseTypeList.isMIRUndefined(mirDataType));
    }

    /**
    * Find the "closest/best" mapping between to a given MIR type to tool-based type. This
    * is done by finding the best mapping for the major, minor then release versions.<br />
    * 
    * Note: The language is "Convert the MIR type to a native type".
    * ie. {nvarchar -&gt; nvarchar(50)}<br />
    * If no mapping is found a MIRException is thrown.
    *
    * @param mirType MIR type that to export.
    * @return Info object with a list of native types to export
    * @exception MIRException
    * @see MIRDataStore#getImportType()
    **/
    public ExportDataTypeInfo getExportType(MIRType mirType) throws MIRException
    {
        // useNativeType is true when the repository type is the same as the target data store type. 
        boolean localUseNative = this.useNativeType;

        // If the native data type is xml, also select among the native export types.
        String nativeDataType = mirType.getNativeDataType();
        if ((nativeDataType != null) && (0 == nativeDataType.compareToIgnoreCase("xml")))
            localUseNative = true;

        return this.targetStore.getExportType(this.targetVersionIndex, mirType, localUseNative);
    }

    /**
    * Find the "closest/best" mapping between to a given MIR type to tool-based type. This
    * is done by finding the best mapping for the major, minor then release versions.<br />
    * 
    * Note: The language is "Convert the MIR type to a native type".
    * ie. {nvarchar -&gt; nvarchar(50)}<br />
    * If no mapping is found a MIRException is thrown.
    *
    * @param mirType MIR type that is exported.
    * @return Mapping.
    * @exception MIRException
    * @see MIRDataStore#getImportType()
    **/
    public String getExportTypeName(String mirType) throws MIRException
    {
        return this.targetStore.getExportTypeName(this.targetVersionIndex, mirType);
    }

    // Conditions to use native data type:
    // Repository datastore has the same name as the target store
    // Mapping has no native type of its own
    // Native data type exists on the MIR type. 
    public boolean canUseNativeDatatype(ExportDataTypeInfo mapping, MIRType mirType)
    {
        boolean bUseNative = this.useNativeType;
        if (bUseNative)
        {
            bUseNative = MIRDataTypeLib.isEmpty(mapping.getNativeType());
        }
        if (bUseNative)
        {
            bUseNative = !MIRDataTypeLib.isEmpty(mirType.getNativeDataType());
        }

        return bUseNative;
    }

    public MIRDataStoreVersion getTargetDataStore()
    {
        if (!isValid())
            return null;

        MIRDataStoreVersion targetDSVer = this.targetStore.getDataStoreVersion(this.targetVersionIndex);
        if (targetDSVer != null && targetDSVer.isValid())
            return targetDSVer;
        else
            return null;
    }


    public static MIRDataStoreVersion findClosestImportVersion(MIRDataStoreVersion inspectedVersion, 
                                                               String importTool) throws MIRException
    {
        if (MIRDataTypeLib.isEmpty(importTool))
            importTool = "MIRGENERIC";

        MIRDTTools tools = MIRDTTools.getTools();

        MIRDTTool inspectedTool = tools.findTool(importTool);
        if (inspectedTool == null)
            return null;

        MIRDataStore inspectedDS = inspectedTool.findDataStore(inspectedVersion.getDataStoreType());
        if (inspectedDS == null)
            return null;

        int foundVersionInd = inspectedDS.findMatchingImportVersionIndex(inspectedVersion);

        return inspectedDS.getDataStoreVersion(foundVersionInd);
    }

    public static MIRDataStoreVersion findClosestExportVersion(MIRDataStoreVersion inspectedVersion, 
                                                               String exportTool) throws MIRException
    {
        if (MIRDataTypeLib.isEmpty(exportTool))
            exportTool = "MIRGENERIC";

        MIRDTTools tools = MIRDTTools.getTools();

        MIRDTTool inspectedTool = tools.findTool(exportTool);
        if (inspectedTool == null)
            return null;

        MIRDataStore inspectedDS = inspectedTool.findDataStore(inspectedVersion.getDataStoreType());
        if (inspectedDS == null)
            return null;

        int foundVersionInd = inspectedDS.findMatchingExportVersionIndex(inspectedVersion);

        return inspectedDS.getDataStoreVersion(foundVersionInd);
    }

    // Data store versions whose mapping use has already been logged
    private static HashSet<String> versions = new HashSet<String>();
    private void logUsedMappingsInfo()
    {

        MIRDataStoreVersion dsv = getTargetDataStore();
        if (dsv != null)
        {
            String dsLabel = dsv.toString();
            if (versions.add(dsLabel))
            {
                DTLIB.USING_DATATYPE_MAPPINGS.log(dsLabel);
            }                
        }
        else 
        {
            DTLIB.ERROR_NO_DATASTORE.log();
        }
    }
}

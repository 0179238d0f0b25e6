package MITI.sf.client.axis.gen;

public class GetMetamodelMappingRequest  {
    private java.lang.String importBridgeIdentifier;

    private java.lang.String exportBridgeIdentifier;

    private MITI.sf.client.axis.gen.MappingTypeType mappingType;

    private java.lang.String language;

    private java.lang.String saveAsTextFile;

    private java.lang.Boolean mergeModels;

    public GetMetamodelMappingRequest() {
    }

    public GetMetamodelMappingRequest(
           java.lang.String importBridgeIdentifier,
           java.lang.String exportBridgeIdentifier,
           MITI.sf.client.axis.gen.MappingTypeType mappingType,
           java.lang.String language,
           java.lang.String saveAsTextFile,
           java.lang.Boolean mergeModels) {
           this.importBridgeIdentifier = importBridgeIdentifier;
           this.exportBridgeIdentifier = exportBridgeIdentifier;
           this.mappingType = mappingType;
           this.language = language;
           this.saveAsTextFile = saveAsTextFile;
           this.mergeModels = mergeModels;
    }


    /**
     * Gets the importBridgeIdentifier value for this GetMetamodelMappingRequest.
     * 
     * @return importBridgeIdentifier
     */
    public java.lang.String getImportBridgeIdentifier() {
        return importBridgeIdentifier;
    }


    /**
     * Sets the importBridgeIdentifier value for this GetMetamodelMappingRequest.
     * 
     * @param importBridgeIdentifier
     */
    public void setImportBridgeIdentifier(java.lang.String importBridgeIdentifier) {
        this.importBridgeIdentifier = importBridgeIdentifier;
    }


    /**
     * Gets the exportBridgeIdentifier value for this GetMetamodelMappingRequest.
     * 
     * @return exportBridgeIdentifier
     */
    public java.lang.String getExportBridgeIdentifier() {
        return exportBridgeIdentifier;
    }


    /**
     * Sets the exportBridgeIdentifier value for this GetMetamodelMappingRequest.
     * 
     * @param exportBridgeIdentifier
     */
    public void setExportBridgeIdentifier(java.lang.String exportBridgeIdentifier) {
        this.exportBridgeIdentifier = exportBridgeIdentifier;
    }


    /**
     * Gets the mappingType value for this GetMetamodelMappingRequest.
     * 
     * @return mappingType
     */
    public MITI.sf.client.axis.gen.MappingTypeType getMappingType() {
        return mappingType;
    }


    /**
     * Sets the mappingType value for this GetMetamodelMappingRequest.
     * 
     * @param mappingType
     */
    public void setMappingType(MITI.sf.client.axis.gen.MappingTypeType mappingType) {
        this.mappingType = mappingType;
    }


    /**
     * Gets the language value for this GetMetamodelMappingRequest.
     * 
     * @return language
     */
    public java.lang.String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this GetMetamodelMappingRequest.
     * 
     * @param language
     */
    public void setLanguage(java.lang.String language) {
        this.language = language;
    }


    /**
     * Gets the saveAsTextFile value for this GetMetamodelMappingRequest.
     * 
     * @return saveAsTextFile
     */
    public java.lang.String getSaveAsTextFile() {
        return saveAsTextFile;
    }


    /**
     * Sets the saveAsTextFile value for this GetMetamodelMappingRequest.
     * 
     * @param saveAsTextFile
     */
    public void setSaveAsTextFile(java.lang.String saveAsTextFile) {
        this.saveAsTextFile = saveAsTextFile;
    }


    /**
     * Gets the mergeModels value for this GetMetamodelMappingRequest.
     * 
     * @return mergeModels
     */
    public java.lang.Boolean getMergeModels() {
        return mergeModels;
    }


    /**
     * Sets the mergeModels value for this GetMetamodelMappingRequest.
     * 
     * @param mergeModels
     */
    public void setMergeModels(java.lang.Boolean mergeModels) {
        this.mergeModels = mergeModels;
    }

}

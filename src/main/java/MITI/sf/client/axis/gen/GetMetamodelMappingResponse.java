package MITI.sf.client.axis.gen;

public class GetMetamodelMappingResponse  {
    private MITI.sf.client.axis.gen.MappingSpecificationModel[] mappingSpecificationModel;

    private java.lang.String importBridgeIdentifier;

    private java.lang.String exportBridgeIdentifier;

    private MITI.sf.client.axis.gen.MappingTypeType mappingType;

    private java.lang.String language;

    private java.lang.String saveAsTextFile;

    public GetMetamodelMappingResponse() {
    }

    public GetMetamodelMappingResponse(
           MITI.sf.client.axis.gen.MappingSpecificationModel[] mappingSpecificationModel,
           java.lang.String importBridgeIdentifier,
           java.lang.String exportBridgeIdentifier,
           MITI.sf.client.axis.gen.MappingTypeType mappingType,
           java.lang.String language,
           java.lang.String saveAsTextFile) {
           this.mappingSpecificationModel = mappingSpecificationModel;
           this.importBridgeIdentifier = importBridgeIdentifier;
           this.exportBridgeIdentifier = exportBridgeIdentifier;
           this.mappingType = mappingType;
           this.language = language;
           this.saveAsTextFile = saveAsTextFile;
    }


    /**
     * Gets the mappingSpecificationModel value for this GetMetamodelMappingResponse.
     * 
     * @return mappingSpecificationModel
     */
    public MITI.sf.client.axis.gen.MappingSpecificationModel[] getMappingSpecificationModel() {
        return mappingSpecificationModel;
    }


    /**
     * Sets the mappingSpecificationModel value for this GetMetamodelMappingResponse.
     * 
     * @param mappingSpecificationModel
     */
    public void setMappingSpecificationModel(MITI.sf.client.axis.gen.MappingSpecificationModel[] mappingSpecificationModel) {
        this.mappingSpecificationModel = mappingSpecificationModel;
    }

    public MITI.sf.client.axis.gen.MappingSpecificationModel getMappingSpecificationModel(int i) {
        return this.mappingSpecificationModel[i];
    }

    public void setMappingSpecificationModel(int i, MITI.sf.client.axis.gen.MappingSpecificationModel _value) {
        this.mappingSpecificationModel[i] = _value;
    }


    /**
     * Gets the importBridgeIdentifier value for this GetMetamodelMappingResponse.
     * 
     * @return importBridgeIdentifier
     */
    public java.lang.String getImportBridgeIdentifier() {
        return importBridgeIdentifier;
    }


    /**
     * Sets the importBridgeIdentifier value for this GetMetamodelMappingResponse.
     * 
     * @param importBridgeIdentifier
     */
    public void setImportBridgeIdentifier(java.lang.String importBridgeIdentifier) {
        this.importBridgeIdentifier = importBridgeIdentifier;
    }


    /**
     * Gets the exportBridgeIdentifier value for this GetMetamodelMappingResponse.
     * 
     * @return exportBridgeIdentifier
     */
    public java.lang.String getExportBridgeIdentifier() {
        return exportBridgeIdentifier;
    }


    /**
     * Sets the exportBridgeIdentifier value for this GetMetamodelMappingResponse.
     * 
     * @param exportBridgeIdentifier
     */
    public void setExportBridgeIdentifier(java.lang.String exportBridgeIdentifier) {
        this.exportBridgeIdentifier = exportBridgeIdentifier;
    }


    /**
     * Gets the mappingType value for this GetMetamodelMappingResponse.
     * 
     * @return mappingType
     */
    public MITI.sf.client.axis.gen.MappingTypeType getMappingType() {
        return mappingType;
    }


    /**
     * Sets the mappingType value for this GetMetamodelMappingResponse.
     * 
     * @param mappingType
     */
    public void setMappingType(MITI.sf.client.axis.gen.MappingTypeType mappingType) {
        this.mappingType = mappingType;
    }


    /**
     * Gets the language value for this GetMetamodelMappingResponse.
     * 
     * @return language
     */
    public java.lang.String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this GetMetamodelMappingResponse.
     * 
     * @param language
     */
    public void setLanguage(java.lang.String language) {
        this.language = language;
    }


    /**
     * Gets the saveAsTextFile value for this GetMetamodelMappingResponse.
     * 
     * @return saveAsTextFile
     */
    public java.lang.String getSaveAsTextFile() {
        return saveAsTextFile;
    }


    /**
     * Sets the saveAsTextFile value for this GetMetamodelMappingResponse.
     * 
     * @param saveAsTextFile
     */
    public void setSaveAsTextFile(java.lang.String saveAsTextFile) {
        this.saveAsTextFile = saveAsTextFile;
    }

}

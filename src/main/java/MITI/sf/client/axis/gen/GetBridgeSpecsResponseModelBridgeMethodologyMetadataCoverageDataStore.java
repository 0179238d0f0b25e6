package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore  {
    private java.lang.String recordModel;

    private java.lang.String xmlSchemas;

    private java.lang.String objectModel;

    private java.lang.String physicalDataModel;

    private java.lang.String logicalDataModel;

    private java.lang.String dimensionalModel;

    private java.lang.String expressionParsing;

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore() {
    }

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore(
           java.lang.String recordModel,
           java.lang.String xmlSchemas,
           java.lang.String objectModel,
           java.lang.String physicalDataModel,
           java.lang.String logicalDataModel,
           java.lang.String dimensionalModel,
           java.lang.String expressionParsing) {
           this.recordModel = recordModel;
           this.xmlSchemas = xmlSchemas;
           this.objectModel = objectModel;
           this.physicalDataModel = physicalDataModel;
           this.logicalDataModel = logicalDataModel;
           this.dimensionalModel = dimensionalModel;
           this.expressionParsing = expressionParsing;
    }


    /**
     * Gets the recordModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @return recordModel
     */
    public java.lang.String getRecordModel() {
        return recordModel;
    }


    /**
     * Sets the recordModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @param recordModel
     */
    public void setRecordModel(java.lang.String recordModel) {
        this.recordModel = recordModel;
    }


    /**
     * Gets the xmlSchemas value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @return xmlSchemas
     */
    public java.lang.String getXmlSchemas() {
        return xmlSchemas;
    }


    /**
     * Sets the xmlSchemas value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @param xmlSchemas
     */
    public void setXmlSchemas(java.lang.String xmlSchemas) {
        this.xmlSchemas = xmlSchemas;
    }


    /**
     * Gets the objectModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @return objectModel
     */
    public java.lang.String getObjectModel() {
        return objectModel;
    }


    /**
     * Sets the objectModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @param objectModel
     */
    public void setObjectModel(java.lang.String objectModel) {
        this.objectModel = objectModel;
    }


    /**
     * Gets the physicalDataModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @return physicalDataModel
     */
    public java.lang.String getPhysicalDataModel() {
        return physicalDataModel;
    }


    /**
     * Sets the physicalDataModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @param physicalDataModel
     */
    public void setPhysicalDataModel(java.lang.String physicalDataModel) {
        this.physicalDataModel = physicalDataModel;
    }


    /**
     * Gets the logicalDataModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @return logicalDataModel
     */
    public java.lang.String getLogicalDataModel() {
        return logicalDataModel;
    }


    /**
     * Sets the logicalDataModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @param logicalDataModel
     */
    public void setLogicalDataModel(java.lang.String logicalDataModel) {
        this.logicalDataModel = logicalDataModel;
    }


    /**
     * Gets the dimensionalModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @return dimensionalModel
     */
    public java.lang.String getDimensionalModel() {
        return dimensionalModel;
    }


    /**
     * Sets the dimensionalModel value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @param dimensionalModel
     */
    public void setDimensionalModel(java.lang.String dimensionalModel) {
        this.dimensionalModel = dimensionalModel;
    }


    /**
     * Gets the expressionParsing value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @return expressionParsing
     */
    public java.lang.String getExpressionParsing() {
        return expressionParsing;
    }


    /**
     * Sets the expressionParsing value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore.
     * 
     * @param expressionParsing
     */
    public void setExpressionParsing(java.lang.String expressionParsing) {
        this.expressionParsing = expressionParsing;
    }

}

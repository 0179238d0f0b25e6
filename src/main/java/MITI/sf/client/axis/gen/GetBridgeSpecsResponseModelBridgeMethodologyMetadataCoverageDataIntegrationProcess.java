package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess  {
    private java.lang.String type;

    private java.lang.String sourceTargetDataStore;

    private java.lang.String transformationLineage;

    private java.lang.String expressionParsing;

    private java.lang.String expressionConversion;

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess() {
    }

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess(
           java.lang.String type,
           java.lang.String sourceTargetDataStore,
           java.lang.String transformationLineage,
           java.lang.String expressionParsing,
           java.lang.String expressionConversion) {
           this.type = type;
           this.sourceTargetDataStore = sourceTargetDataStore;
           this.transformationLineage = transformationLineage;
           this.expressionParsing = expressionParsing;
           this.expressionConversion = expressionConversion;
    }


    /**
     * Gets the type value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @return type
     */
    public java.lang.String getType() {
        return type;
    }


    /**
     * Sets the type value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @param type
     */
    public void setType(java.lang.String type) {
        this.type = type;
    }


    /**
     * Gets the sourceTargetDataStore value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @return sourceTargetDataStore
     */
    public java.lang.String getSourceTargetDataStore() {
        return sourceTargetDataStore;
    }


    /**
     * Sets the sourceTargetDataStore value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @param sourceTargetDataStore
     */
    public void setSourceTargetDataStore(java.lang.String sourceTargetDataStore) {
        this.sourceTargetDataStore = sourceTargetDataStore;
    }


    /**
     * Gets the transformationLineage value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @return transformationLineage
     */
    public java.lang.String getTransformationLineage() {
        return transformationLineage;
    }


    /**
     * Sets the transformationLineage value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @param transformationLineage
     */
    public void setTransformationLineage(java.lang.String transformationLineage) {
        this.transformationLineage = transformationLineage;
    }


    /**
     * Gets the expressionParsing value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @return expressionParsing
     */
    public java.lang.String getExpressionParsing() {
        return expressionParsing;
    }


    /**
     * Sets the expressionParsing value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @param expressionParsing
     */
    public void setExpressionParsing(java.lang.String expressionParsing) {
        this.expressionParsing = expressionParsing;
    }


    /**
     * Gets the expressionConversion value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @return expressionConversion
     */
    public java.lang.String getExpressionConversion() {
        return expressionConversion;
    }


    /**
     * Sets the expressionConversion value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess.
     * 
     * @param expressionConversion
     */
    public void setExpressionConversion(java.lang.String expressionConversion) {
        this.expressionConversion = expressionConversion;
    }

}

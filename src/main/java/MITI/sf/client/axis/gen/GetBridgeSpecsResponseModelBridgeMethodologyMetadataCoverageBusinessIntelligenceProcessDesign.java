package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign  {
    private java.lang.String rdbmsSource;

    private java.lang.String olapSource;

    private java.lang.String dimensionalTarget;

    private java.lang.String transformationLineage;

    private java.lang.String expressionParsing;

    private java.lang.String expressionConversion;

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign() {
    }

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign(
           java.lang.String rdbmsSource,
           java.lang.String olapSource,
           java.lang.String dimensionalTarget,
           java.lang.String transformationLineage,
           java.lang.String expressionParsing,
           java.lang.String expressionConversion) {
           this.rdbmsSource = rdbmsSource;
           this.olapSource = olapSource;
           this.dimensionalTarget = dimensionalTarget;
           this.transformationLineage = transformationLineage;
           this.expressionParsing = expressionParsing;
           this.expressionConversion = expressionConversion;
    }


    /**
     * Gets the rdbmsSource value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @return rdbmsSource
     */
    public java.lang.String getRdbmsSource() {
        return rdbmsSource;
    }


    /**
     * Sets the rdbmsSource value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @param rdbmsSource
     */
    public void setRdbmsSource(java.lang.String rdbmsSource) {
        this.rdbmsSource = rdbmsSource;
    }


    /**
     * Gets the olapSource value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @return olapSource
     */
    public java.lang.String getOlapSource() {
        return olapSource;
    }


    /**
     * Sets the olapSource value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @param olapSource
     */
    public void setOlapSource(java.lang.String olapSource) {
        this.olapSource = olapSource;
    }


    /**
     * Gets the dimensionalTarget value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @return dimensionalTarget
     */
    public java.lang.String getDimensionalTarget() {
        return dimensionalTarget;
    }


    /**
     * Sets the dimensionalTarget value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @param dimensionalTarget
     */
    public void setDimensionalTarget(java.lang.String dimensionalTarget) {
        this.dimensionalTarget = dimensionalTarget;
    }


    /**
     * Gets the transformationLineage value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @return transformationLineage
     */
    public java.lang.String getTransformationLineage() {
        return transformationLineage;
    }


    /**
     * Sets the transformationLineage value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @param transformationLineage
     */
    public void setTransformationLineage(java.lang.String transformationLineage) {
        this.transformationLineage = transformationLineage;
    }


    /**
     * Gets the expressionParsing value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @return expressionParsing
     */
    public java.lang.String getExpressionParsing() {
        return expressionParsing;
    }


    /**
     * Sets the expressionParsing value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @param expressionParsing
     */
    public void setExpressionParsing(java.lang.String expressionParsing) {
        this.expressionParsing = expressionParsing;
    }


    /**
     * Gets the expressionConversion value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @return expressionConversion
     */
    public java.lang.String getExpressionConversion() {
        return expressionConversion;
    }


    /**
     * Sets the expressionConversion value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign.
     *
     * @param expressionConversion
     */
    public void setExpressionConversion(java.lang.String expressionConversion) {
        this.expressionConversion = expressionConversion;
    }

}

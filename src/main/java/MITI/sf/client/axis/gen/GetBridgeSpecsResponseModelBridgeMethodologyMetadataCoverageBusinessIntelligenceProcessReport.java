package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport  {
    private java.lang.String relationalSource;

    private java.lang.String dimensionalSource;

    private java.lang.String expressionParsing;

    private java.lang.String reportStructure;

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport() {
    }

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport(
           java.lang.String relationalSource,
           java.lang.String dimensionalSource,
           java.lang.String expressionParsing,
           java.lang.String reportStructure) {
           this.relationalSource = relationalSource;
           this.dimensionalSource = dimensionalSource;
           this.expressionParsing = expressionParsing;
           this.reportStructure = reportStructure;
    }


    /**
     * Gets the relationalSource value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport.
     *
     * @return relationalSource
     */
    public java.lang.String getRelationalSource() {
        return relationalSource;
    }


    /**
     * Sets the relationalSource value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport.
     *
     * @param relationalSource
     */
    public void setRelationalSource(java.lang.String relationalSource) {
        this.relationalSource = relationalSource;
    }


    /**
     * Gets the dimensionalSource value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport.
     *
     * @return dimensionalSource
     */
    public java.lang.String getDimensionalSource() {
        return dimensionalSource;
    }


    /**
     * Sets the dimensionalSource value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport.
     *
     * @param dimensionalSource
     */
    public void setDimensionalSource(java.lang.String dimensionalSource) {
        this.dimensionalSource = dimensionalSource;
    }


    /**
     * Gets the expressionParsing value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport.
     *
     * @return expressionParsing
     */
    public java.lang.String getExpressionParsing() {
        return expressionParsing;
    }


    /**
     * Sets the expressionParsing value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport.
     *
     * @param expressionParsing
     */
    public void setExpressionParsing(java.lang.String expressionParsing) {
        this.expressionParsing = expressionParsing;
    }


    /**
     * Gets the reportStructure value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport.
     *
     * @return reportStructure
     */
    public java.lang.String getReportStructure() {
        return reportStructure;
    }


    /**
     * Sets the reportStructure value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport.
     *
     * @param reportStructure
     */
    public void setReportStructure(java.lang.String reportStructure) {
        this.reportStructure = reportStructure;
    }

}

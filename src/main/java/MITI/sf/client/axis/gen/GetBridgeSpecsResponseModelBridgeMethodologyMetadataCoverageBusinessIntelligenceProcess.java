package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess  {
    private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design;

    private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report;

    private java.lang.String type;

    private java.lang.String modelGraphicalLayout;

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess() {
    }

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess(
           GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design,
           GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report,
           java.lang.String type,
           java.lang.String modelGraphicalLayout) {
           this.design = design;
           this.report = report;
           this.type = type;
           this.modelGraphicalLayout = modelGraphicalLayout;
    }


    /**
     * Gets the design value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess.
     *
     * @return design
     */
    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign getDesign() {
        return design;
    }


    /**
     * Sets the design value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess.
     *
     * @param design
     */
    public void setDesign(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design) {
        this.design = design;
    }


    /**
     * Gets the report value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess.
     *
     * @return report
     */
    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport getReport() {
        return report;
    }


    /**
     * Sets the report value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess.
     *
     * @param report
     */
    public void setReport(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report) {
        this.report = report;
    }


    /**
     * Gets the type value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess.
     *
     * @return type
     */
    public java.lang.String getType() {
        return type;
    }


    /**
     * Sets the type value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess.
     *
     * @param type
     */
    public void setType(java.lang.String type) {
        this.type = type;
    }


    /**
     * Gets the modelGraphicalLayout value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess.
     *
     * @return modelGraphicalLayout
     */
    public java.lang.String getModelGraphicalLayout() {
        return modelGraphicalLayout;
    }


    /**
     * Sets the modelGraphicalLayout value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess.
     *
     * @param modelGraphicalLayout
     */
    public void setModelGraphicalLayout(java.lang.String modelGraphicalLayout) {
        this.modelGraphicalLayout = modelGraphicalLayout;
    }

}

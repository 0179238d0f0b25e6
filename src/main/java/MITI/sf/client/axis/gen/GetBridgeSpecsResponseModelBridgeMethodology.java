package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridgeMethodology  {
    private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage;

    private java.lang.String toolCategory;

    private java.lang.String summary;

    public GetBridgeSpecsResponseModelBridgeMethodology() {
    }

    public GetBridgeSpecsResponseModelBridgeMethodology(
           GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage,
           java.lang.String toolCategory,
           java.lang.String summary) {
           this.metadataCoverage = metadataCoverage;
           this.toolCategory = toolCategory;
           this.summary = summary;
    }


    /**
     * Gets the metadataCoverage value for this GetBridgeSpecsResponseModelBridgeMethodology.
     *
     * @return metadataCoverage
     */
    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage getMetadataCoverage() {
        return metadataCoverage;
    }


    /**
     * Sets the metadataCoverage value for this GetBridgeSpecsResponseModelBridgeMethodology.
     *
     * @param metadataCoverage
     */
    public void setMetadataCoverage(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage) {
        this.metadataCoverage = metadataCoverage;
    }


    /**
     * Gets the toolCategory value for this GetBridgeSpecsResponseModelBridgeMethodology.
     *
     * @return toolCategory
     */
    public java.lang.String getToolCategory() {
        return toolCategory;
    }


    /**
     * Sets the toolCategory value for this GetBridgeSpecsResponseModelBridgeMethodology.
     *
     * @param toolCategory
     */
    public void setToolCategory(java.lang.String toolCategory) {
        this.toolCategory = toolCategory;
    }


    /**
     * Gets the summary value for this GetBridgeSpecsResponseModelBridgeMethodology.
     *
     * @return summary
     */
    public java.lang.String getSummary() {
        return summary;
    }


    /**
     * Sets the summary value for this GetBridgeSpecsResponseModelBridgeMethodology.
     *
     * @param summary
     */
    public void setSummary(java.lang.String summary) {
        this.summary = summary;
    }

}

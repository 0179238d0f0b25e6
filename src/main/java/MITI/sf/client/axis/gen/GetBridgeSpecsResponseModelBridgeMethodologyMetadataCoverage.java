package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage  {
    private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore;

    private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess;

    private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess;

    private java.lang.String summary;

    private java.lang.String repository;

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage() {
    }

    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage(
           GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore,
           GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess,
           GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess,
           java.lang.String summary,
           java.lang.String repository) {
           this.dataStore = dataStore;
           this.dataIntegrationProcess = dataIntegrationProcess;
           this.businessIntelligenceProcess = businessIntelligenceProcess;
           this.summary = summary;
           this.repository = repository;
    }


    /**
     * Gets the dataStore value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @return dataStore
     */
    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore getDataStore() {
        return dataStore;
    }


    /**
     * Sets the dataStore value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @param dataStore
     */
    public void setDataStore(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore) {
        this.dataStore = dataStore;
    }


    /**
     * Gets the dataIntegrationProcess value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @return dataIntegrationProcess
     */
    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess getDataIntegrationProcess() {
        return dataIntegrationProcess;
    }


    /**
     * Sets the dataIntegrationProcess value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @param dataIntegrationProcess
     */
    public void setDataIntegrationProcess(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess) {
        this.dataIntegrationProcess = dataIntegrationProcess;
    }


    /**
     * Gets the businessIntelligenceProcess value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @return businessIntelligenceProcess
     */
    public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess getBusinessIntelligenceProcess() {
        return businessIntelligenceProcess;
    }


    /**
     * Sets the businessIntelligenceProcess value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @param businessIntelligenceProcess
     */
    public void setBusinessIntelligenceProcess(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess) {
        this.businessIntelligenceProcess = businessIntelligenceProcess;
    }


    /**
     * Gets the summary value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @return summary
     */
    public java.lang.String getSummary() {
        return summary;
    }


    /**
     * Sets the summary value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @param summary
     */
    public void setSummary(java.lang.String summary) {
        this.summary = summary;
    }


    /**
     * Gets the repository value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @return repository
     */
    public java.lang.String getRepository() {
        return repository;
    }


    /**
     * Sets the repository value for this GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage.
     *
     * @param repository
     */
    public void setRepository(java.lang.String repository) {
        this.repository = repository;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Defines the parameters that are used to configure the runtime conditions of the import or export process.
 */
public class RunMimbType  {
    private BridgeRunConfigurationType _import;
    private BridgeRunConfigurationType export;
    private String userIdentity;
    private ValidationLevelType validationLevel;
    private Integer logLevel;
    private String language;
    private ResetCacheType resetCache;

    public RunMimbType() {
    }

    public RunMimbType(
           BridgeRunConfigurationType _import,
           BridgeRunConfigurationType export,
           String userIdentity,
           ValidationLevelType validationLevel,
           Integer logLevel,
           String language,
           ResetCacheType resetCache) {
           super();
        this._import = _import;
        this.export = export;
        this.userIdentity = userIdentity;
        this.validationLevel = validationLevel;
        this.logLevel = logLevel;
        this.language = language;
        this.resetCache = resetCache;
    }


    /**
     * Gets the _import value for this RunMimbType.
     * 
     * @return _import
     */
    public BridgeRunConfigurationType get_import() {
        return _import;
    }


    /**
     * Sets the _import value for this RunMimbType.
     * 
     * @param _import
     */
    public void set_import(BridgeRunConfigurationType _import) {
        this._import = _import;
    }


    /**
     * Gets the export value for this RunMimbType.
     * 
     * @return export
     */
    public BridgeRunConfigurationType getExport() {
        return export;
    }


    /**
     * Sets the export value for this RunMimbType.
     * 
     * @param export
     */
    public void setExport(BridgeRunConfigurationType export) {
        this.export = export;
    }


    /**
     * Gets the userIdentity value for this RunMimbType.
     * 
     * @return userIdentity
     */
    public String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this RunMimbType.
     * 
     * @param userIdentity
     */
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }


    /**
     * Gets the validationLevel value for this RunMimbType.
     * 
     * @return validationLevel
     */
    public ValidationLevelType getValidationLevel() {
        return validationLevel;
    }


    /**
     * Sets the validationLevel value for this RunMimbType.
     * 
     * @param validationLevel
     */
    public void setValidationLevel(ValidationLevelType validationLevel) {
        this.validationLevel = validationLevel;
    }


    /**
     * Gets the logLevel value for this RunMimbType.
     * 
     * @return logLevel
     */
    public Integer getLogLevel() {
        return logLevel;
    }


    /**
     * Sets the logLevel value for this RunMimbType.
     * 
     * @param logLevel
     */
    public void setLogLevel(Integer logLevel) {
        this.logLevel = logLevel;
    }


    /**
     * Gets the language value for this RunMimbType.
     * 
     * @return language
     */
    public String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this RunMimbType.
     * 
     * @param language
     */
    public void setLanguage(String language) {
        this.language = language;
    }


    /**
     * Gets the resetCache value for this RunMimbType.
     * 
     * @return resetCache
     */
    public ResetCacheType getResetCache() {
        return resetCache;
    }


    /**
     * Sets the resetCache value for this RunMimbType.
     * 
     * @param resetCache
     */
    public void setResetCache(ResetCacheType resetCache) {
        this.resetCache = resetCache;
    }

}

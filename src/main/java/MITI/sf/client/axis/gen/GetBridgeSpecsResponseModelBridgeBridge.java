package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridgeBridge  {
    private java.lang.String id;

    private DirectionType direction;

    private java.lang.String displayName;

    private boolean isEnabled;

    private boolean isWindowsOnly;

    private boolean isAlias;

    private boolean isToolRequired;

    private boolean isRepositoryMultiModel;

    private boolean isRepositoryBrowsable;

    private boolean isIncrementallyHarvestable;

    private boolean isMimbOemEnabled;

    private java.lang.String partnershipLevel;

    public GetBridgeSpecsResponseModelBridgeBridge() {
    }

    public GetBridgeSpecsResponseModelBridgeBridge(
           java.lang.String id,
           DirectionType direction,
           java.lang.String displayName,
           boolean isEnabled,
           boolean isWindowsOnly,
           boolean isAlias,
           boolean isToolRequired,
           boolean isRepositoryMultiModel,
           boolean isRepositoryBrowsable,
           boolean isIncrementallyHarvestable,
           boolean isMimbOemEnabled,
           java.lang.String partnershipLevel) {
           this.id = id;
           this.direction = direction;
           this.displayName = displayName;
           this.isEnabled = isEnabled;
           this.isWindowsOnly = isWindowsOnly;
           this.isAlias = isAlias;
           this.isToolRequired = isToolRequired;
           this.isRepositoryMultiModel = isRepositoryMultiModel;
           this.isRepositoryBrowsable = isRepositoryBrowsable;
           this.isIncrementallyHarvestable = isIncrementallyHarvestable;
           this.isMimbOemEnabled = isMimbOemEnabled;
           this.partnershipLevel = partnershipLevel;
    }


    /**
     * Gets the id value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return id
     */
    public java.lang.String getId() {
        return id;
    }


    /**
     * Sets the id value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param id
     */
    public void setId(java.lang.String id) {
        this.id = id;
    }


    /**
     * Gets the direction value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return direction
     */
    public DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param direction
     */
    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the displayName value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return displayName
     */
    public java.lang.String getDisplayName() {
        return displayName;
    }


    /**
     * Sets the displayName value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param displayName
     */
    public void setDisplayName(java.lang.String displayName) {
        this.displayName = displayName;
    }


    /**
     * Gets the isEnabled value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return isEnabled
     */
    public boolean isIsEnabled() {
        return isEnabled;
    }


    /**
     * Sets the isEnabled value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param isEnabled
     */
    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }


    /**
     * Gets the isWindowsOnly value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return isWindowsOnly
     */
    public boolean isIsWindowsOnly() {
        return isWindowsOnly;
    }


    /**
     * Sets the isWindowsOnly value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param isWindowsOnly
     */
    public void setIsWindowsOnly(boolean isWindowsOnly) {
        this.isWindowsOnly = isWindowsOnly;
    }


    /**
     * Gets the isAlias value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return isAlias
     */
    public boolean isIsAlias() {
        return isAlias;
    }


    /**
     * Sets the isAlias value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param isAlias
     */
    public void setIsAlias(boolean isAlias) {
        this.isAlias = isAlias;
    }


    /**
     * Gets the isToolRequired value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return isToolRequired
     */
    public boolean isIsToolRequired() {
        return isToolRequired;
    }


    /**
     * Sets the isToolRequired value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param isToolRequired
     */
    public void setIsToolRequired(boolean isToolRequired) {
        this.isToolRequired = isToolRequired;
    }


    /**
     * Gets the isRepositoryMultiModel value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return isRepositoryMultiModel
     */
    public boolean isIsRepositoryMultiModel() {
        return isRepositoryMultiModel;
    }


    /**
     * Sets the isRepositoryMultiModel value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param isRepositoryMultiModel
     */
    public void setIsRepositoryMultiModel(boolean isRepositoryMultiModel) {
        this.isRepositoryMultiModel = isRepositoryMultiModel;
    }


    /**
     * Gets the isRepositoryBrowsable value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return isRepositoryBrowsable
     */
    public boolean isIsRepositoryBrowsable() {
        return isRepositoryBrowsable;
    }


    /**
     * Sets the isRepositoryBrowsable value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param isRepositoryBrowsable
     */
    public void setIsRepositoryBrowsable(boolean isRepositoryBrowsable) {
        this.isRepositoryBrowsable = isRepositoryBrowsable;
    }


    /**
     * Gets the isIncrementallyHarvestable value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return isIncrementallyHarvestable
     */
    public boolean isIsIncrementallyHarvestable() {
        return isIncrementallyHarvestable;
    }


    /**
     * Sets the isIncrementallyHarvestable value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param isIncrementallyHarvestable
     */
    public void setIsIncrementallyHarvestable(boolean isIncrementallyHarvestable) {
        this.isIncrementallyHarvestable = isIncrementallyHarvestable;
    }


    /**
     * Gets the isMimbOemEnabled value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return isMimbOemEnabled
     */
    public boolean isIsMimbOemEnabled() {
        return isMimbOemEnabled;
    }


    /**
     * Sets the isMimbOemEnabled value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param isMimbOemEnabled
     */
    public void setIsMimbOemEnabled(boolean isMimbOemEnabled) {
        this.isMimbOemEnabled = isMimbOemEnabled;
    }


    /**
     * Gets the partnershipLevel value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @return partnershipLevel
     */
    public java.lang.String getPartnershipLevel() {
        return partnershipLevel;
    }


    /**
     * Sets the partnershipLevel value for this GetBridgeSpecsResponseModelBridgeBridge.
     *
     * @param partnershipLevel
     */
    public void setPartnershipLevel(java.lang.String partnershipLevel) {
        this.partnershipLevel = partnershipLevel;
    }

}

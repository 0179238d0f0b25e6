package MITI.sf.client.axis.gen;

public class GetBridgeInformationResponseBridgeParameter  {
    private GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValue;

    private java.lang.String[] fileExtension;

    private BridgeParameterValue defaultValue;

    private BridgeParameterValue savedValue;

    private BridgeParameterValue[] historicalValue;

    private java.lang.String bridgeParameterIdentifier;

    private java.lang.String displayName;

    private TypeType type;

    private boolean mandatory;

    private java.lang.String description;

    private boolean transferable;

    private OpenModeType openMode;

    public GetBridgeInformationResponseBridgeParameter() {
    }

    public GetBridgeInformationResponseBridgeParameter(
           GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValue,
           java.lang.String[] fileExtension,
           BridgeParameterValue defaultValue,
           BridgeParameterValue savedValue,
           BridgeParameterValue[] historicalValue,
           java.lang.String bridgeParameterIdentifier,
           java.lang.String displayName,
           TypeType type,
           boolean mandatory,
           java.lang.String description,
           boolean transferable,
           OpenModeType openMode) {
           this.possibleValue = possibleValue;
           this.fileExtension = fileExtension;
           this.defaultValue = defaultValue;
           this.savedValue = savedValue;
           this.historicalValue = historicalValue;
           this.bridgeParameterIdentifier = bridgeParameterIdentifier;
           this.displayName = displayName;
           this.type = type;
           this.mandatory = mandatory;
           this.description = description;
           this.transferable = transferable;
           this.openMode = openMode;
    }


    /**
     * Gets the possibleValue value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return possibleValue
     */
    public GetBridgeInformationResponseBridgeParameterPossibleValue[] getPossibleValue() {
        return possibleValue;
    }


    /**
     * Sets the possibleValue value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param possibleValue
     */
    public void setPossibleValue(GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValue) {
        this.possibleValue = possibleValue;
    }

    public GetBridgeInformationResponseBridgeParameterPossibleValue getPossibleValue(int i) {
        return this.possibleValue[i];
    }

    public void setPossibleValue(int i, GetBridgeInformationResponseBridgeParameterPossibleValue _value) {
        this.possibleValue[i] = _value;
    }


    /**
     * Gets the fileExtension value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return fileExtension
     */
    public java.lang.String[] getFileExtension() {
        return fileExtension;
    }


    /**
     * Sets the fileExtension value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param fileExtension
     */
    public void setFileExtension(java.lang.String[] fileExtension) {
        this.fileExtension = fileExtension;
    }

    public java.lang.String getFileExtension(int i) {
        return this.fileExtension[i];
    }

    public void setFileExtension(int i, java.lang.String _value) {
        this.fileExtension[i] = _value;
    }


    /**
     * Gets the defaultValue value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return defaultValue
     */
    public BridgeParameterValue getDefaultValue() {
        return defaultValue;
    }


    /**
     * Sets the defaultValue value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param defaultValue
     */
    public void setDefaultValue(BridgeParameterValue defaultValue) {
        this.defaultValue = defaultValue;
    }


    /**
     * Gets the savedValue value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return savedValue
     */
    public BridgeParameterValue getSavedValue() {
        return savedValue;
    }


    /**
     * Sets the savedValue value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param savedValue
     */
    public void setSavedValue(BridgeParameterValue savedValue) {
        this.savedValue = savedValue;
    }


    /**
     * Gets the historicalValue value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return historicalValue
     */
    public BridgeParameterValue[] getHistoricalValue() {
        return historicalValue;
    }


    /**
     * Sets the historicalValue value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param historicalValue
     */
    public void setHistoricalValue(BridgeParameterValue[] historicalValue) {
        this.historicalValue = historicalValue;
    }

    public BridgeParameterValue getHistoricalValue(int i) {
        return this.historicalValue[i];
    }

    public void setHistoricalValue(int i, BridgeParameterValue _value) {
        this.historicalValue[i] = _value;
    }


    /**
     * Gets the bridgeParameterIdentifier value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return bridgeParameterIdentifier
     */
    public java.lang.String getBridgeParameterIdentifier() {
        return bridgeParameterIdentifier;
    }


    /**
     * Sets the bridgeParameterIdentifier value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param bridgeParameterIdentifier
     */
    public void setBridgeParameterIdentifier(java.lang.String bridgeParameterIdentifier) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
    }


    /**
     * Gets the displayName value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return displayName
     */
    public java.lang.String getDisplayName() {
        return displayName;
    }


    /**
     * Sets the displayName value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param displayName
     */
    public void setDisplayName(java.lang.String displayName) {
        this.displayName = displayName;
    }


    /**
     * Gets the type value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return type
     */
    public TypeType getType() {
        return type;
    }


    /**
     * Sets the type value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param type
     */
    public void setType(TypeType type) {
        this.type = type;
    }


    /**
     * Gets the mandatory value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return mandatory
     */
    public boolean isMandatory() {
        return mandatory;
    }


    /**
     * Sets the mandatory value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param mandatory
     */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }


    /**
     * Gets the description value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return description
     */
    public java.lang.String getDescription() {
        return description;
    }


    /**
     * Sets the description value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param description
     */
    public void setDescription(java.lang.String description) {
        this.description = description;
    }


    /**
     * Gets the transferable value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return transferable
     */
    public boolean isTransferable() {
        return transferable;
    }


    /**
     * Sets the transferable value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param transferable
     */
    public void setTransferable(boolean transferable) {
        this.transferable = transferable;
    }


    /**
     * Gets the openMode value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @return openMode
     */
    public OpenModeType getOpenMode() {
        return openMode;
    }


    /**
     * Sets the openMode value for this GetBridgeInformationResponseBridgeParameter.
     *
     * @param openMode
     */
    public void setOpenMode(OpenModeType openMode) {
        this.openMode = openMode;
    }

}

package MITI.sf.client.axis.gen;

/**
 * GetBridgeInformation response.
 */
public class GetBridgeInformationResponse  {
    // Specification of a bridge.
    private BridgeSpecificationType specification;

    // Bridge parameter.
    private GetBridgeInformationResponseBridgeParameter[] bridgeParameter;

    // Bridge identifier represents the bridge name of this bridge (technology).
    private String bridgeIdentifier;

    // Type of direction (import or export).
    private DirectionType direction;

    // User identity used for authentication.
    private String userIdentity;

    // ISO 3166-1: Two-letter country codes (http://www.iso.org/iso/support/country_codes/iso_3166_code_lists/iso_3166-1_decoding_table.htm).
    private String language;

    // Display name of the bridge.
    private String bridgeDisplayName;

    // Bridge description.
    private String description;

    public GetBridgeInformationResponse() {
    }

    public GetBridgeInformationResponse(
           BridgeSpecificationType specification,
           GetBridgeInformationResponseBridgeParameter[] bridgeParameter,
           String bridgeIdentifier,
           DirectionType direction,
           String userIdentity,
           String language,
           String bridgeDisplayName,
           String description) {
           this.specification = specification;
           this.bridgeParameter = bridgeParameter;
           this.bridgeIdentifier = bridgeIdentifier;
           this.direction = direction;
           this.userIdentity = userIdentity;
           this.language = language;
           this.bridgeDisplayName = bridgeDisplayName;
           this.description = description;
    }


    /**
     * Gets the specification value for this GetBridgeInformationResponse.
     * 
     * @return specification   * Specification of a bridge.
     */
    public BridgeSpecificationType getSpecification() {
        return specification;
    }


    /**
     * Sets the specification value for this GetBridgeInformationResponse.
     * 
     * @param specification   * Specification of a bridge.
     */
    public void setSpecification(BridgeSpecificationType specification) {
        this.specification = specification;
    }


    /**
     * Gets the bridgeParameter value for this GetBridgeInformationResponse.
     * 
     * @return bridgeParameter   * Bridge parameter.
     */
    public GetBridgeInformationResponseBridgeParameter[] getBridgeParameter() {
        return bridgeParameter;
    }


    /**
     * Sets the bridgeParameter value for this GetBridgeInformationResponse.
     * 
     * @param bridgeParameter   * Bridge parameter.
     */
    public void setBridgeParameter(GetBridgeInformationResponseBridgeParameter[] bridgeParameter) {
        this.bridgeParameter = bridgeParameter;
    }

    public GetBridgeInformationResponseBridgeParameter getBridgeParameter(int i) {
        return this.bridgeParameter[i];
    }

    public void setBridgeParameter(int i, GetBridgeInformationResponseBridgeParameter _value) {
        this.bridgeParameter[i] = _value;
    }


    /**
     * Gets the bridgeIdentifier value for this GetBridgeInformationResponse.
     * 
     * @return bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public String getBridgeIdentifier() {
        return bridgeIdentifier;
    }


    /**
     * Sets the bridgeIdentifier value for this GetBridgeInformationResponse.
     * 
     * @param bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public void setBridgeIdentifier(String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }


    /**
     * Gets the direction value for this GetBridgeInformationResponse.
     * 
     * @return direction   * Type of direction (import or export).
     */
    public DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this GetBridgeInformationResponse.
     * 
     * @param direction   * Type of direction (import or export).
     */
    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the userIdentity value for this GetBridgeInformationResponse.
     * 
     * @return userIdentity   * User identity used for authentication.
     */
    public String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this GetBridgeInformationResponse.
     * 
     * @param userIdentity   * User identity used for authentication.
     */
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }


    /**
     * Gets the language value for this GetBridgeInformationResponse.
     * 
     * @return language   * ISO 3166-1: Two-letter country codes (http://www.iso.org/iso/support/country_codes/iso_3166_code_lists/iso_3166-1_decoding_table.htm).
     */
    public String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this GetBridgeInformationResponse.
     * 
     * @param language   * ISO 3166-1: Two-letter country codes (http://www.iso.org/iso/support/country_codes/iso_3166_code_lists/iso_3166-1_decoding_table.htm).
     */
    public void setLanguage(String language) {
        this.language = language;
    }


    /**
     * Gets the bridgeDisplayName value for this GetBridgeInformationResponse.
     * 
     * @return bridgeDisplayName   * Display name of the bridge.
     */
    public String getBridgeDisplayName() {
        return bridgeDisplayName;
    }


    /**
     * Sets the bridgeDisplayName value for this GetBridgeInformationResponse.
     * 
     * @param bridgeDisplayName   * Display name of the bridge.
     */
    public void setBridgeDisplayName(String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }


    /**
     * Gets the description value for this GetBridgeInformationResponse.
     * 
     * @return description   * Bridge description.
     */
    public String getDescription() {
        return description;
    }


    /**
     * Sets the description value for this GetBridgeInformationResponse.
     * 
     * @param description   * Bridge description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

}

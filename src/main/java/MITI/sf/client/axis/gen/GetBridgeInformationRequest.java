package MITI.sf.client.axis.gen;

/**
 * GetBridgeInformation operation argument.
 */
public class GetBridgeInformationRequest  {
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

    public GetBridgeInformationRequest() {
    }

    public GetBridgeInformationRequest(
           String bridgeIdentifier,
           DirectionType direction,
           String userIdentity,
           String language,
           String bridgeDisplayName) {
           this.bridgeIdentifier = bridgeIdentifier;
           this.direction = direction;
           this.userIdentity = userIdentity;
           this.language = language;
           this.bridgeDisplayName = bridgeDisplayName;
    }


    /**
     * Gets the bridgeIdentifier value for this GetBridgeInformationRequest.
     * 
     * @return bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public String getBridgeIdentifier() {
        return bridgeIdentifier;
    }


    /**
     * Sets the bridgeIdentifier value for this GetBridgeInformationRequest.
     * 
     * @param bridgeIdentifier   * Bridge identifier represents the bridge name of this bridge (technology).
     */
    public void setBridgeIdentifier(String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }


    /**
     * Gets the direction value for this GetBridgeInformationRequest.
     * 
     * @return direction   * Type of direction (import or export).
     */
    public DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this GetBridgeInformationRequest.
     * 
     * @param direction   * Type of direction (import or export).
     */
    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the userIdentity value for this GetBridgeInformationRequest.
     * 
     * @return userIdentity   * User identity used for authentication.
     */
    public String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this GetBridgeInformationRequest.
     * 
     * @param userIdentity   * User identity used for authentication.
     */
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }


    /**
     * Gets the language value for this GetBridgeInformationRequest.
     * 
     * @return language   * ISO 3166-1: Two-letter country codes (http://www.iso.org/iso/support/country_codes/iso_3166_code_lists/iso_3166-1_decoding_table.htm).
     */
    public String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this GetBridgeInformationRequest.
     * 
     * @param language   * ISO 3166-1: Two-letter country codes (http://www.iso.org/iso/support/country_codes/iso_3166_code_lists/iso_3166-1_decoding_table.htm).
     */
    public void setLanguage(String language) {
        this.language = language;
    }


    /**
     * Gets the bridgeDisplayName value for this GetBridgeInformationRequest.
     * 
     * @return bridgeDisplayName   * Display name of the bridge.
     */
    public String getBridgeDisplayName() {
        return bridgeDisplayName;
    }


    /**
     * Sets the bridgeDisplayName value for this GetBridgeInformationRequest.
     * 
     * @param bridgeDisplayName   * Display name of the bridge.
     */
    public void setBridgeDisplayName(String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Argument for GetBridgeList operation.
 */
public class BridgeListType  {
    // Direction.
    private DirectionType direction;

    // <code>True</code> if only bridges which support browsing must be returned.
    private Boolean specification;

    // User identity used for authentication.
    private String userIdentity;

    // ISO 3166-1: Two-letter country codes (http://www.iso.org/iso/support/country_codes/iso_3166_code_lists/iso_3166-1_decoding_table.htm).
    private String language;

    public BridgeListType() {
    }

    public BridgeListType(
           DirectionType direction,
           Boolean specification,
           String userIdentity,
           String language) {
           this.direction = direction;
           this.specification = specification;
           this.userIdentity = userIdentity;
           this.language = language;
    }


    /**
     * Gets the direction value for this BridgeListType.
     * 
     * @return direction   * Direction.
     */
    public DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this BridgeListType.
     * 
     * @param direction   * Direction.
     */
    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the specification value for this BridgeListType.
     * 
     * @return specification   * <code>True</code> if only bridges which support browsing must be returned.
     */
    public Boolean getSpecification() {
        return specification;
    }


    /**
     * Sets the specification value for this BridgeListType.
     * 
     * @param specification   * <code>True</code> if only bridges which support browsing must be returned.
     */
    public void setSpecification(Boolean specification) {
        this.specification = specification;
    }


    /**
     * Gets the userIdentity value for this BridgeListType.
     * 
     * @return userIdentity   * User identity used for authentication.
     */
    public String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this BridgeListType.
     * 
     * @param userIdentity   * User identity used for authentication.
     */
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }


    /**
     * Gets the language value for this BridgeListType.
     * 
     * @return language   * ISO 3166-1: Two-letter country codes (http://www.iso.org/iso/support/country_codes/iso_3166_code_lists/iso_3166-1_decoding_table.htm).
     */
    public String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this BridgeListType.
     * 
     * @param language   * ISO 3166-1: Two-letter country codes (http://www.iso.org/iso/support/country_codes/iso_3166_code_lists/iso_3166-1_decoding_table.htm).
     */
    public void setLanguage(String language) {
        this.language = language;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Argument for Browse operation.
 */
public class BrowseType extends MITI.sf.client.axis.gen.BridgeRunConfigurationType  {
    // Direction.
    private MITI.sf.client.axis.gen.DirectionType direction;

    // Browse parameter identifier.
    private String browseParameterIdentifier;

    // RCC file handle.
    private String file;

    // Log level between 0 (no log) and 5 (most verbose).
    private Integer logLevel;

    public BrowseType() {
    }

    public BrowseType(
           MITI.sf.client.axis.gen.DirectionType direction,
           String browseParameterIdentifier,
           String file,
           Integer logLevel) {
        this.direction = direction;
        this.browseParameterIdentifier = browseParameterIdentifier;
        this.file = file;
        this.logLevel = logLevel;
    }


    /**
     * Gets the direction value for this BrowseType.
     * 
     * @return direction   * Direction.
     */
    public MITI.sf.client.axis.gen.DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this BrowseType.
     * 
     * @param direction   * Direction.
     */
    public void setDirection(MITI.sf.client.axis.gen.DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the browseParameterIdentifier value for this BrowseType.
     * 
     * @return browseParameterIdentifier   * Browse parameter identifier.
     */
    public String getBrowseParameterIdentifier() {
        return browseParameterIdentifier;
    }


    /**
     * Sets the browseParameterIdentifier value for this BrowseType.
     * 
     * @param browseParameterIdentifier   * Browse parameter identifier.
     */
    public void setBrowseParameterIdentifier(String browseParameterIdentifier) {
        this.browseParameterIdentifier = browseParameterIdentifier;
    }


    /**
     * Gets the file value for this BrowseType.
     * 
     * @return file   * RCC file handle.
     */
    public String getFile() {
        return file;
    }


    /**
     * Sets the file value for this BrowseType.
     * 
     * @param file   * RCC file handle.
     */
    public void setFile(String file) {
        this.file = file;
    }


    /**
     * Gets the logLevel value for this BrowseType.
     * 
     * @return logLevel   * Log level between 0 (no log) and 5 (most verbose).
     */
    public Integer getLogLevel() {
        return logLevel;
    }


    /**
     * Sets the logLevel value for this BrowseType.
     * 
     * @param logLevel   * Log level between 0 (no log) and 5 (most verbose).
     */
    public void setLogLevel(Integer logLevel) {
        this.logLevel = logLevel;
    }

}

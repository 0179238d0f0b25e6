package MITI.sf.client.axis.gen;

public class TestType extends BridgeRunConfigurationType  {
    private DirectionType direction;
    private Integer logLevel;

    public TestType() {
    }

    public TestType(
           DirectionType direction,
           Integer logLevel) {
           super();
        this.direction = direction;
        this.logLevel = logLevel;
    }


    /**
     * Gets the direction value for this TestType.
     * 
     * @return direction
     */
    public DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this TestType.
     * 
     * @param direction
     */
    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the logLevel value for this TestType.
     * 
     * @return logLevel
     */
    public Integer getLogLevel() {
        return logLevel;
    }


    /**
     * Sets the logLevel value for this TestType.
     * 
     * @param logLevel
     */
    public void setLogLevel(Integer logLevel) {
        this.logLevel = logLevel;
    }

}

package MITI.sf.client.axis.gen;

public class GetConfigurationDirectoryResponse  {
    private java.lang.String confDirPath;

    public GetConfigurationDirectoryResponse() {
    }

    public GetConfigurationDirectoryResponse(
           java.lang.String confDirPath) {
           this.confDirPath = confDirPath;
    }


    /**
     * Gets the confDirPath value for this GetConfigurationDirectoryResponse.
     * 
     * @return confDirPath
     */
    public java.lang.String getConfDirPath() {
        return confDirPath;
    }


    /**
     * Sets the confDirPath value for this GetConfigurationDirectoryResponse.
     * 
     * @param confDirPath
     */
    public void setConfDirPath(java.lang.String confDirPath) {
        this.confDirPath = confDirPath;
    }

}

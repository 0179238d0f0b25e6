package MITI.sf.client.axis.gen;

/**
 * Declares no fields, so an instance carries no values at all.
 */
public class GetConfigurationDirectoryRequest  {
    public GetConfigurationDirectoryRequest() {
    }

}

package MITI.sf.client.axis.gen;

public class GetVersionRequest  {
    private MITI.sf.client.axis.gen.CurrentMajorVersionType major;

    private MITI.sf.client.axis.gen.CurrentMinorVersionType minor;

    public GetVersionRequest() {
    }

    public GetVersionRequest(
           MITI.sf.client.axis.gen.CurrentMajorVersionType major,
           MITI.sf.client.axis.gen.CurrentMinorVersionType minor) {
           this.major = major;
           this.minor = minor;
    }


    /**
     * Gets the major value for this GetVersionRequest.
     * 
     * @return major
     */
    public MITI.sf.client.axis.gen.CurrentMajorVersionType getMajor() {
        return major;
    }


    /**
     * Sets the major value for this GetVersionRequest.
     * 
     * @param major
     */
    public void setMajor(MITI.sf.client.axis.gen.CurrentMajorVersionType major) {
        this.major = major;
    }


    /**
     * Gets the minor value for this GetVersionRequest.
     * 
     * @return minor
     */
    public MITI.sf.client.axis.gen.CurrentMinorVersionType getMinor() {
        return minor;
    }


    /**
     * Sets the minor value for this GetVersionRequest.
     * 
     * @param minor
     */
    public void setMinor(MITI.sf.client.axis.gen.CurrentMinorVersionType minor) {
        this.minor = minor;
    }

}

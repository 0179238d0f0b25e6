package MITI.sf.client.axis.gen;

/**
 * Holds five strings: major, minor and patch parts plus a MIMB version and a build date. Each is
 * null until set.
 */
public class GetVersionResponse  {
    /**
     * The version parts are strings, so text comparison orders "10" before "9"; parse them to
     * compare numerically.
     */
    private String major;

    private String minor;

    /**
     * A plain string; no date format is imposed here.
     */
    private String mimbBuildDate;

    private String mimbVersion;

    private String patch;

    public GetVersionResponse() {
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getMimbBuildDate() {
        return mimbBuildDate;
    }

    public void setMimbBuildDate(String mimbBuildDate) {
        this.mimbBuildDate = mimbBuildDate;
    }

    public String getMimbVersion() {
        return mimbVersion;
    }

    public void setMimbVersion(String mimbVersion) {
        this.mimbVersion = mimbVersion;
    }

    public String getPatch() {
        return patch;
    }

    public void setPatch(String patch) {
        this.patch = patch;
    }

}

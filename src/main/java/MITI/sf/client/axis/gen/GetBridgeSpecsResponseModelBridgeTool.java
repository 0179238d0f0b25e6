package MITI.sf.client.axis.gen;

/**
 * Holds four strings, a name, a previous name, versions and a web value, each null until set and
 * returned unchanged.
 */
public class GetBridgeSpecsResponseModelBridgeTool  {
    private String name;

    private String previousName;

    /**
     * A single string rather than a list; any separator between several versions is up to whoever
     * writes and reads it.
     */
    private String versions;

    private String web;

    public GetBridgeSpecsResponseModelBridgeTool() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreviousName() {
        return previousName;
    }

    public void setPreviousName(String previousName) {
        this.previousName = previousName;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

}

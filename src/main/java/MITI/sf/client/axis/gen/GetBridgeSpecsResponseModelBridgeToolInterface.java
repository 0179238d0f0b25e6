package MITI.sf.client.axis.gen;

/**
 * Holds three strings, api, file and summary, each null until set; the setters store them and the
 * getters return them with no checks.
 */
public class GetBridgeSpecsResponseModelBridgeToolInterface  {
    private String api;

    private String file;

    private String summary;

    public GetBridgeSpecsResponseModelBridgeToolInterface() {
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}

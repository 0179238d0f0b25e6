package MITI.sf.client.axis.gen;

/**
 * Holds three strings, an id, a name and a web value, all null until set. The id is a string, so
 * no numeric form is assumed.
 */
public class GetBridgeSpecsResponseModelBridgeVendor  {
    private String id;

    private String name;

    private String web;

    public GetBridgeSpecsResponseModelBridgeVendor() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

}

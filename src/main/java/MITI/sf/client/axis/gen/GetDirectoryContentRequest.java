package MITI.sf.client.axis.gen;

/**
 * Holds one path string, null until set, through a plain getter and setter.
 */
public class GetDirectoryContentRequest  {
    private String path;

    public GetDirectoryContentRequest() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Holds one prefix string, null until set, with a plain getter and setter.
 */
public class CreateLogFileRequest  {
    private String prefix;

    public CreateLogFileRequest() {
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

}

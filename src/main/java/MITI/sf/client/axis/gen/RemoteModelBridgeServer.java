/*
 * Bean naming a remote bridge server by name, host and port; the port is a boxed Short, so it is
 * null until set.
 */
package MITI.sf.client.axis.gen;

public class RemoteModelBridgeServer  {
    private String host;

    private String name;

    private Short port;

    public RemoteModelBridgeServer() {
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Short getPort() {
        return port;
    }

    public void setPort(Short port) {
        this.port = port;
    }

}

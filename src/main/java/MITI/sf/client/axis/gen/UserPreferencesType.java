/*
 * Wraps one array of RemoteModelBridgeServer entries, read and written either whole or by index;
 * the indexed accessors work on whatever array was last stored.
 */
package MITI.sf.client.axis.gen;

public class UserPreferencesType  {
    private RemoteModelBridgeServer[] remoteModelBridgeServer;

    /**
     * Leaves the array null, so the indexed accessors throw NullPointerException until an array is
     * set.
     */
    public UserPreferencesType() {
    }

    public UserPreferencesType(
           RemoteModelBridgeServer[] remoteModelBridgeServer) {
           super();
        // Keeps the caller's array reference, so later element changes are shared with the caller.
        this.remoteModelBridgeServer = remoteModelBridgeServer;
    }


    /**
     * Gets the remoteModelBridgeServer value for this UserPreferencesType.
     * 
     * @return remoteModelBridgeServer
     */
    public RemoteModelBridgeServer[] getRemoteModelBridgeServer() {
        return remoteModelBridgeServer;
    }


    /**
     * Sets the remoteModelBridgeServer value for this UserPreferencesType.
     * 
     * @param remoteModelBridgeServer
     */
    public void setRemoteModelBridgeServer(RemoteModelBridgeServer[] remoteModelBridgeServer) {
        this.remoteModelBridgeServer = remoteModelBridgeServer;
    }

    public RemoteModelBridgeServer getRemoteModelBridgeServer(int i) {
        return this.remoteModelBridgeServer[i];
    }

    public void setRemoteModelBridgeServer(int i, RemoteModelBridgeServer _value) {
        // Replaces an element in place and cannot grow the array, so i must lie within its current
        // length.
        this.remoteModelBridgeServer[i] = _value;
    }

}

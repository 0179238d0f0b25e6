package MITI.sf.client.axis.gen;

public class GetBridgeListResponse extends BridgeListType  {
    private BridgeType[] bridge;

    public GetBridgeListResponse() {
    }

    public GetBridgeListResponse(
           BridgeType[] bridge) {
           this.bridge = bridge;
    }


    /**
     * Gets the bridge value for this GetBridgeListResponse.
     *
     * @return bridge
     */
    public BridgeType[] getBridge() {
        return bridge;
    }


    /**
     * Sets the bridge value for this GetBridgeListResponse.
     *
     * @param bridge
     */
    public void setBridge(BridgeType[] bridge) {
        this.bridge = bridge;
    }

    public BridgeType getBridge(int i) {
        return this.bridge[i];
    }

    public void setBridge(int i, BridgeType _value) {
        this.bridge[i] = _value;
    }

}

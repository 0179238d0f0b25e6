package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponseModelBridge  {
    private GetBridgeSpecsResponseModelBridgeBridge bridge;

    private GetBridgeSpecsResponseModelBridgeVendor vendor;

    private GetBridgeSpecsResponseModelBridgeTool tool;

    private GetBridgeSpecsResponseModelBridgeMethodology methodology;

    private GetBridgeSpecsResponseModelBridgeToolInterface toolInterface;

    public GetBridgeSpecsResponseModelBridge() {
    }

    public GetBridgeSpecsResponseModelBridge(
           GetBridgeSpecsResponseModelBridgeBridge bridge,
           GetBridgeSpecsResponseModelBridgeVendor vendor,
           GetBridgeSpecsResponseModelBridgeTool tool,
           GetBridgeSpecsResponseModelBridgeMethodology methodology,
           GetBridgeSpecsResponseModelBridgeToolInterface toolInterface) {
           this.bridge = bridge;
           this.vendor = vendor;
           this.tool = tool;
           this.methodology = methodology;
           this.toolInterface = toolInterface;
    }


    /**
     * Gets the bridge value for this GetBridgeSpecsResponseModelBridge.
     *
     * @return bridge
     */
    public GetBridgeSpecsResponseModelBridgeBridge getBridge() {
        return bridge;
    }


    /**
     * Sets the bridge value for this GetBridgeSpecsResponseModelBridge.
     *
     * @param bridge
     */
    public void setBridge(GetBridgeSpecsResponseModelBridgeBridge bridge) {
        this.bridge = bridge;
    }


    /**
     * Gets the vendor value for this GetBridgeSpecsResponseModelBridge.
     *
     * @return vendor
     */
    public GetBridgeSpecsResponseModelBridgeVendor getVendor() {
        return vendor;
    }


    /**
     * Sets the vendor value for this GetBridgeSpecsResponseModelBridge.
     *
     * @param vendor
     */
    public void setVendor(GetBridgeSpecsResponseModelBridgeVendor vendor) {
        this.vendor = vendor;
    }


    /**
     * Gets the tool value for this GetBridgeSpecsResponseModelBridge.
     *
     * @return tool
     */
    public GetBridgeSpecsResponseModelBridgeTool getTool() {
        return tool;
    }


    /**
     * Sets the tool value for this GetBridgeSpecsResponseModelBridge.
     *
     * @param tool
     */
    public void setTool(GetBridgeSpecsResponseModelBridgeTool tool) {
        this.tool = tool;
    }


    /**
     * Gets the methodology value for this GetBridgeSpecsResponseModelBridge.
     *
     * @return methodology
     */
    public GetBridgeSpecsResponseModelBridgeMethodology getMethodology() {
        return methodology;
    }


    /**
     * Sets the methodology value for this GetBridgeSpecsResponseModelBridge.
     *
     * @param methodology
     */
    public void setMethodology(GetBridgeSpecsResponseModelBridgeMethodology methodology) {
        this.methodology = methodology;
    }


    /**
     * Gets the toolInterface value for this GetBridgeSpecsResponseModelBridge.
     *
     * @return toolInterface
     */
    public GetBridgeSpecsResponseModelBridgeToolInterface getToolInterface() {
        return toolInterface;
    }


    /**
     * Sets the toolInterface value for this GetBridgeSpecsResponseModelBridge.
     *
     * @param toolInterface
     */
    public void setToolInterface(GetBridgeSpecsResponseModelBridgeToolInterface toolInterface) {
        this.toolInterface = toolInterface;
    }

}

/*
 * Holds the model bridge entries of a bridge-specs response, readable as a whole array or by
 * index.
 */
package MITI.sf.client.axis.gen;

public class GetBridgeSpecsResponse  {
    private GetBridgeSpecsResponseModelBridge[] modelBridge;

    public GetBridgeSpecsResponse() {
    }

    public GetBridgeSpecsResponse(
           GetBridgeSpecsResponseModelBridge[] modelBridge) {
           this.modelBridge = modelBridge;
    }


    /**
     * Gets the modelBridge value for this GetBridgeSpecsResponse.
     *
     * @return modelBridge
     */
    public GetBridgeSpecsResponseModelBridge[] getModelBridge() {
        return modelBridge;
    }


    /**
     * Sets the modelBridge value for this GetBridgeSpecsResponse.
     *
     * @param modelBridge
     */
    public void setModelBridge(GetBridgeSpecsResponseModelBridge[] modelBridge) {
        this.modelBridge = modelBridge;
    }

    public GetBridgeSpecsResponseModelBridge getModelBridge(int i) {
        // Fails when no array was set or i lies outside 0 to length minus one.
        return this.modelBridge[i];
    }

    public void setModelBridge(int i, GetBridgeSpecsResponseModelBridge _value) {
        // Overwrites an existing slot; the array never grows, so index 3 of three entries fails.
        this.modelBridge[i] = _value;
    }

}

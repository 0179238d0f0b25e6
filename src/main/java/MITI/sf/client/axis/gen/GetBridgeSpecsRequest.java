/*
 * Declares an empty request type with only a no-argument constructor.
 */
package MITI.sf.client.axis.gen;

public class GetBridgeSpecsRequest  {

    public GetBridgeSpecsRequest() {
    }

}

package MITI.mimb.executable.requests;

/**
 * Tests the options of one bridge. Its XML is the TestMimbRequest of MimbRest.appendTestRequest.
 */
public class TestRequest extends SingleBridgeRequest
{
	@Override
	public String toXml()
	{
		return "<TestMimbRequest" + commonAttributes() + bridge.bridgeAttributes() + attribute("direction", direction(isExport))
				+ attribute("logLevel", logLevel) + " xmlns=\"" + NAMESPACE + "\">" + bridge.bridgeParameters() + "</TestMimbRequest>";
	}
}

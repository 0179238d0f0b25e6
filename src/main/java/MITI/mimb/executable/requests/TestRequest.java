package MITI.mimb.executable.requests;

import MITI.bridges.javabridgeinterface.MimbOptions;

/**
 * Tests the options of one bridge. Its XML is the TestMimbRequest of MimbRest.appendTestRequest.
 */
public class TestRequest extends Request
{
	private final BridgeRunRequest bridge = new BridgeRunRequest();
	private boolean isExport = false;
	private String logLevel = null;

	public void setBridgeId(String bridgeId)
	{
		bridge.setBridgeId(bridgeId);
	}

	public void setBridgeDisplayName(String bridgeDisplayName)
	{
		bridge.setBridgeDisplayName(bridgeDisplayName);
	}

	public void setUserOptions(MimbOptions userOptions)
	{
		bridge.setUserOptions(userOptions);
	}

	public void setDisableLog(boolean disableLog)
	{
		bridge.setDisableLog(disableLog);
	}

	public void setLogLevel(String logLevel)
	{
		this.logLevel = logLevel;
	}

	public void setIsExport(boolean isExport)
	{
		this.isExport = isExport;
	}

	@Override
	public String toXml()
	{
		return "<TestMimbRequest" + commonAttributes() + bridge.bridgeAttributes() + attribute("direction", direction(isExport))
				+ attribute("logLevel", logLevel) + " xmlns=\"" + NAMESPACE + "\">" + bridge.bridgeParameters() + "</TestMimbRequest>";
	}
}

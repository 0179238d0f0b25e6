package MITI.mimb.executable.requests;

import MITI.bridges.javabridgeinterface.MimbOptions;

/**
 * A request on one bridge (a test or a browse): the bridge with its options, its direction and the log level.
 */
public abstract class SingleBridgeRequest extends Request
{
	protected final BridgeRunRequest bridge = new BridgeRunRequest();
	protected boolean isExport = false;
	protected String logLevel = null;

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
}

/*
 * Builds a self-closing GetBridgeInformationRequest element naming one bridge and its direction.
 */
package MITI.mimb.executable.requests;

/**
 * Asks for the parameters and the specification of one bridge.
 */
public class GetBridgeInformationRequest extends Request
{
	private String bridgeId;
	private boolean isExport = false;

	public void setBridgeId(String bridgeId)
	{
		this.bridgeId = bridgeId;
	}

	public void setIsExport(boolean isExport)
	{
		this.isExport = isExport;
	}

	@Override
	public String toXml()
	{
		// An unset bridge id drops bridgeIdentifier; direction is always written, IMPORT by
		// default.
		return "<GetBridgeInformationRequest" + commonAttributes() + attribute("bridgeIdentifier", bridgeId) + attribute("direction", direction(isExport))
				+ " xmlns=\"" + NAMESPACE + "\"/>";
	}
}

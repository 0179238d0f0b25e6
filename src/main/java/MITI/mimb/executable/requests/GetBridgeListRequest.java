/*
 * Builds a self-closing GetBridgeListRequest element for one direction, optionally asking for
 * specifications.
 */
package MITI.mimb.executable.requests;

/**
 * Lists the bridges of a direction.
 */
public class GetBridgeListRequest extends Request
{
	private boolean isExport = false;
	private boolean withSpecification = false;

	public void setIsExport(boolean isExport)
	{
		this.isExport = isExport;
	}

	public void setWithSpecification(boolean withSpecification)
	{
		this.withSpecification = withSpecification;
	}

	@Override
	public String toXml()
	{
		// Booleans are never null, so both attributes always appear; with defaults this writes
		// direction="IMPORT" specification="false".
		return "<GetBridgeListRequest" + commonAttributes() + attribute("direction", direction(isExport)) + attribute("specification", withSpecification)
				+ " xmlns=\"" + NAMESPACE + "\"/>";
	}
}

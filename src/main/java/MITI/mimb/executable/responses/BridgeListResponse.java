package MITI.mimb.executable.responses;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.util.XmlUtil;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The bridges of a direction: the response XML
 * <code>&lt;GetBridgeListResponse direction language userIdentity specification lastBridge&gt;&lt;Bridge bridgeIdentifier bridgeDisplayName enabled windowsOnly/&gt;*</code>.
 */
public class BridgeListResponse extends Response
{
	private final boolean isExport;
	private final String language;
	private final boolean withSpecification;
	private final String userIdentity;
	private final String lastBridge;
	private final List<BridgeLibrary> bridges = new ArrayList<BridgeLibrary>();

	public BridgeListResponse(Element response)
	{
		this.isExport = "EXPORT".equals(response.getAttribute("direction"));
		this.language = response.getAttribute("language");
		this.withSpecification = Boolean.parseBoolean(response.getAttribute("specification"));
		this.userIdentity = response.hasAttribute("userIdentity") ? response.getAttribute("userIdentity") : null;
		this.lastBridge = response.getAttribute("lastBridge");
		for (Element bridge : XmlUtil.getChildElements(response, "Bridge"))
		{
			bridges.add(new BridgeLibrary(bridge.getAttribute("bridgeIdentifier"), bridge.getAttribute("bridgeDisplayName"),
					!"false".equals(bridge.getAttribute("enabled")), "true".equals(bridge.getAttribute("windowsOnly"))));
		}
	}

	public boolean isExport()
	{
		return isExport;
	}

	public String getLanguage()
	{
		return language;
	}

	public boolean getWithSpecification()
	{
		return withSpecification;
	}

	public String getUserIdentity()
	{
		return userIdentity;
	}

	public Collection<BridgeLibrary> getBridges()
	{
		return bridges;
	}

	/**
	 * @return the display name of the bridge used last, "" if none
	 */
	public String lastBridge()
	{
		return lastBridge;
	}

	/**
	 * @return the specification of a bridge of the list from the bridge catalog literals, null if it has none
	 */
	public BridgeSpecificationLiteral getBridgeSpec(BridgeLibrary bridge)
	{
		return MIRModelBridges.getBridgeSpecificationLiteral(bridge.getBridgeId(), isExport);
	}
}

package MITI.mimb.executable.responses;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.util.XmlUtil;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The specifications of all bridges: the response XML GetBridgeSpecsResponse, one ModelBridge element a bridge and direction in
 * the shape of the MIMB web service answer (Bridge, Vendor, Tool, ToolInterface and Methodology elements and their attributes).
 */
public class BridgeSpecsResponse extends Response
{
	private final Map<BridgeSpecificationLiteral, BridgeLibrary> specs = new LinkedHashMap<BridgeSpecificationLiteral, BridgeLibrary>();

	public BridgeSpecsResponse(Element response)
	{
		for (Element modelBridge : XmlUtil.getChildElements(response, "ModelBridge"))
		{
			Specification spec = new Specification(modelBridge);
			specs.put(spec, spec.isBridge_IsEnabled()
					? new BridgeLibrary(spec.getBridge_Id(), spec.getBridge_DisplayName(), true, spec.isBridge_IsWindowsOnly())
					: null);
		}
	}

	/**
	 * @return the specification of each bridge, with its library when the bridge is enabled (else null)
	 */
	public Map<BridgeSpecificationLiteral, BridgeLibrary> getSpecs()
	{
		return specs;
	}

	/** A bridge specification read from a ModelBridge element; the direction is "Import" or "Export". */
	private static class Specification extends BridgeSpecificationLiteral
	{
		Specification(Element modelBridge)
		{
			super(attribute(modelBridge, "Bridge", "id"), attribute(modelBridge, "Bridge", "displayName"));
			bridge_Id = attribute(modelBridge, "Bridge", "id");
			bridge_DisplayName = attribute(modelBridge, "Bridge", "displayName");
			bridge_Direction = attribute(modelBridge, "Bridge", "direction");
			bridge_PartnershipLevel = attribute(modelBridge, "Bridge", "partnershipLevel");
			bridge_IsEnabled = flag(modelBridge, "Bridge", "isEnabled");
			bridge_IsAlias = flag(modelBridge, "Bridge", "isAlias");
			bridge_IsWindowsOnly = flag(modelBridge, "Bridge", "isWindowsOnly");
			bridge_IsToolRequired = flag(modelBridge, "Bridge", "isToolRequired");
			bridge_IsRepositoryBrowsable = flag(modelBridge, "Bridge", "isRepositoryBrowsable");
			bridge_IsIncrementallyHarvestable = flag(modelBridge, "Bridge", "isIncrementallyHarvestable");
			bridge_IsRepositoryMultiModel = flag(modelBridge, "Bridge", "isRepositoryMultiModel");
			bridge_IsMimbOemEnabled = flag(modelBridge, "Bridge", "isMimbOemEnabled");
			vendor_Id = attribute(modelBridge, "Vendor", "id");
			vendor_Name = attribute(modelBridge, "Vendor", "name");
			vendor_Web = attribute(modelBridge, "Vendor", "web");
			tool_Name = attribute(modelBridge, "Tool", "name");
			tool_PreviousName = attribute(modelBridge, "Tool", "previousName");
			tool_Versions = attribute(modelBridge, "Tool", "versions");
			tool_Web = attribute(modelBridge, "Tool", "web");
			toolInterface_Api = attribute(modelBridge, "ToolInterface", "api");
			toolInterface_File = attribute(modelBridge, "ToolInterface", "file");
			toolInterface_Summary = attribute(modelBridge, "ToolInterface", "summary");
			methodology_Summary = attribute(modelBridge, "Methodology", "summary");
			methodology_ToolCategory = attribute(modelBridge, "Methodology", "toolCategory");
		}

		/**
		 * @return the attribute of the named child element, "" if either is missing
		 */
		private static String attribute(Element modelBridge, String child, String name)
		{
			Element element = XmlUtil.getFirstElement(modelBridge, child);
			return element == null ? "" : element.getAttribute(name);
		}

		private static boolean flag(Element modelBridge, String child, String name)
		{
			return Boolean.parseBoolean(attribute(modelBridge, child, name));
		}
	}
}

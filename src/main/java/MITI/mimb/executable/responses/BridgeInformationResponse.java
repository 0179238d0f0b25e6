/*
 * Parses a GetBridgeInformationResponse element entirely in the constructor. The top-level
 * attributes become final fields, an optional Specification child becomes a BridgeSpecification,
 * and each BridgeParameter child becomes a Parameter added to one Parameters collection. The
 * getters only hand back what the constructor stored.
 */
package MITI.mimb.executable.responses;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.util.XmlUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The parameters and specification of one bridge: the response XML GetBridgeInformationResponse, in the shape of the MIMB web
 * service answer (attributes bridgeIdentifier, bridgeDisplayName, description, direction, language; a Specification element; one
 * BridgeParameter element a parameter with its DefaultValue, FileExtension, PossibleValue, SavedValue and HistoricalValue elements).
 */
public class BridgeInformationResponse extends Response
{
	private final String bridgeId;
	private final String bridgeDisplayName;
	private final String bridgeDescription;
	/**
	 * True only for the exact value "EXPORT". "Export", any other text or a missing attribute
	 * (which getAttribute returns as "") all give an import bridge.
	 */
	private final boolean isExport;
	private final String language;
	private final Parameters parameters = new Parameters();
	/**
	 * Stays null when the response has no Specification child.
	 */
	private BridgeSpecification specification = null;

	public BridgeInformationResponse(Element response)
	{
		this.bridgeId = response.getAttribute("bridgeIdentifier");
		this.bridgeDisplayName = response.getAttribute("bridgeDisplayName");
		this.bridgeDescription = response.getAttribute("description");
		this.isExport = "EXPORT".equals(response.getAttribute("direction"));
		this.language = response.getAttribute("language");

		Element spec = XmlUtil.getFirstElement(response, "Specification");
		if (spec != null)
		{
			// The specification takes its bridge id and description from the response element, not
			// from Specification. isMultiModel is false unless its text is "true", in any case.
			specification = new BridgeSpecification(spec.getAttribute("productWeb"), spec.getAttribute("productCompany"), spec.getAttribute("productName"),
					spec.getAttribute("productVersion"), spec.getAttribute("methodology"), bridgeId, spec.getAttribute("version"), bridgeDescription,
					Boolean.parseBoolean(spec.getAttribute("isMultiModel")));
		}

		// Parameters are added in document order, one for each BridgeParameter child.
		for (Element param : XmlUtil.getChildElements(response, "BridgeParameter"))
		{
			List<String> extensions = values(param, "FileExtension");
			// LinkedHashMap keeps the PossibleValue order. A repeated identifier replaces the
			// earlier text but keeps its first position.
			Map<String, String> possibleValues = new LinkedHashMap<String, String>();
			for (Element value : XmlUtil.getChildElements(param, "PossibleValue"))
				possibleValues.put(value.getAttribute("identifier"), XmlUtil.getNonNullElementValue(value));
			Element saved = XmlUtil.getFirstElement(param, "SavedValue");
			// Parameter.Type.valueOf throws IllegalArgumentException when type is missing (read as
			// "") or is not a constant name. openMode falls back to DEFAULT only when the
			// attribute is absent; an unknown value also throws.
			parameters.addParameter(new Parameter(param.getAttribute("bridgeParameterIdentifier"), param.getAttribute("displayName"),
					param.getAttribute("description"), XmlUtil.getNonNullElementValue(XmlUtil.getFirstElement(param, "DefaultValue")),
					Parameter.Type.valueOf(param.getAttribute("type")), Boolean.parseBoolean(param.getAttribute("mandatory")),
					extensions.toArray(new String[extensions.size()]),
					param.hasAttribute("openMode") ? Parameter.OpenMode.valueOf(param.getAttribute("openMode")) : Parameter.OpenMode.DEFAULT,
					Boolean.parseBoolean(param.getAttribute("transferable")), possibleValues, XmlUtil.getElementValue(saved),
					values(param, "HistoricalValue")));
		}
	}

	/**
	 * Returns the text of each child with the given name, in document order, or an empty list when
	 * there is none.
	 */
	private static List<String> values(Element parent, String name)
	{
		List<String> values = new ArrayList<String>();
		for (Element value : XmlUtil.getChildElements(parent, name))
			values.add(XmlUtil.getNonNullElementValue(value));
		return values;
	}

	public String getBridgeId()
	{
		return bridgeId;
	}

	public String getBridgeDisplayName()
	{
		return bridgeDisplayName;
	}

	public String getBridgeDescription()
	{
		return bridgeDescription;
	}

	public boolean isExport()
	{
		return isExport;
	}

	public String getLanguage()
	{
		return language;
	}

	public Parameters getParameters()
	{
		return parameters;
	}

	/**
	 * @return the specification of the bridge, null if the response has none
	 */
	public BridgeSpecification getSpecification()
	{
		return specification;
	}
}

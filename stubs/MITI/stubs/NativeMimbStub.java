package MITI.stubs;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;
import MITI.util.text.MessageLiteral;

/**
 * STAND-IN for the native MIMB executable (bin/MIMB of a MIMB installation), a host this project does not hold.
 * <p>
 * Started by stubs/mimb-home/bin/MIMB as MITI.bridges.mimb.MIRModelBridgeInterface starts the executable:
 * <code>MIMB -r STDIN -y &lt;response file&gt; -X 1</code>, the request XML (written by MITI.mimb.executable.requests.*) on its
 * standard input. It prints <code>PID=&lt;its process id&gt;</code>, then its messages, one XmlLogEventHandler line each, and writes
 * its response XML (read by MITI.mimb.executable.MimbExecutable) into the response file.
 * <p>
 * The bridges are those of the MIMB home's conf/ModelBridgeList.xml, read through MIRModelBridges. Each Bridge element of that file
 * may hold, besides its DisplayName, what the stand-in needs to answer and run it: a description attribute, a javaClass attribute
 * (the Java bridge class), a Specification element and BridgeParameter elements, in the shape of the GetBridgeInformationResponse.
 * <ul>
 * <li>GetBridgeListRequest, GetBridgeSpecsRequest, GetBridgeInformationRequest: answered from that catalog.</li>
 * <li>RunMimbRequest (import then export), TestMimbRequest, BrowseRequest: each Java bridge runs in a child JVM, this project's
 * JavaBridge started through JavaBridgeExec; the model file that the import bridge writes is the one the export bridge reads. The
 * bridge MetaIntegrationXml (no Java class) copies the model file from or to its File parameter.</li>
 * <li>A run carrying an OEM licence token (MITI_OEM_CALLER_ID set) is refused: nothing here checks or grants a licence.</li>
 * </ul>
 * Failures answer a MimbErrorResponse, their messages having been printed.
 */
public class NativeMimbStub
{
	/** The native bridge that reads or writes the model file as it is. */
	private static final String MODEL_FILE_BRIDGE = "MetaIntegrationXml";

	private final File home;
	private final MIRLogger logger;
	private final MIRModelBridges bridges;

	private NativeMimbStub(File home, MIRLogger logger) throws Exception
	{
		this.home = home;
		this.logger = logger;
		this.bridges = MIRModelBridges.load(home, logger);
	}

	public static void main(String[] args) throws Exception
	{
		File responseFile = null;
		for (int i = 0; i + 1 < args.length; i++)
			if (args[i].equals("-y"))
				responseFile = new File(args[++i]);
		System.out.println("PID=" + ProcessHandle.current().pid());
		System.out.flush();

		MIRLogger logger = MIRLogger.getLogger();
		logger.removeAllHandlers();
		logger.addHandler(new XmlLogEventHandler(System.out));
		String response;
		int status = 0;
		try
		{
			Element request = XmlUtil.getDocumentBuilder().parse(System.in).getDocumentElement();
			response = new NativeMimbStub(MimbConfiguration.getMimbHome(), logger).answer(request);
		}
		catch (Exception e)
		{
			logger.log(new LogEvent(e.getMessage() != null ? e.getMessage() : e.toString(), MessageLiteral.ERROR, null, null));
			response = "<MimbErrorResponse/>";
			status = 1;
		}
		FileUtil.writeContent(responseFile, response, FileUtil.UTF8);
		System.out.flush();
		System.exit(status);
	}

	private String answer(Element request) throws Exception
	{
		switch (request.getLocalName())
		{
			case "GetBridgeListRequest":
				return bridgeList(request);
			case "GetBridgeSpecsRequest":
				return bridgeSpecs();
			case "GetBridgeInformationRequest":
				return information(request.getAttribute("bridgeIdentifier"), isExport(request), request);
			case "RunMimbRequest":
			{
				refuseOemToken();
				MIRValidationLevel.Enum level = MIRValidationLevel.getByName(request.getAttribute("validationLevel"));
				Bridge importBridge = new Bridge(XmlUtil.getFirstElement(request, "Import"), false);
				Bridge exportBridge = new Bridge(XmlUtil.getFirstElement(request, "Export"), true);
				File model = File.createTempFile("mimb", ".xml", MIRSetup.load(home, logger).getTempDirectory());
				try
				{
					if (importBridge.id.equals(MODEL_FILE_BRIDGE))
						copy(importBridge.modelFile(), model);
					else
						importBridge.javaBridge(level != null ? level : MIRValidationLevel.BASIC).javaImport(model, importBridge.options, importBridge.specification());
					if (exportBridge.id.equals(MODEL_FILE_BRIDGE))
						copy(model, exportBridge.modelFile());
					else
						exportBridge.javaBridge(MIRValidationLevel.NONE).javaExport(model, exportBridge.options);
				}
				finally
				{
					model.delete();
				}
				return "<RunMimbResponse/>";
			}
			case "TestMimbRequest":
			{
				refuseOemToken();
				Bridge bridge = new Bridge(request, isExport(request));
				bridge.javaBridge(MIRValidationLevel.NONE).javaTest(bridge.options);
				return "<RunMimbResponse/>";
			}
			case "BrowseRequest":
			{
				refuseOemToken();
				Bridge bridge = new Bridge(request, isExport(request));
				bridge.javaBridge(MIRValidationLevel.BROWSE).javaBrowse(new File(request.getAttribute("file")), bridge.options, bridge.specification(),
						request.getAttribute("browseParameterIdentifier"));
				return "<RunMimbResponse/>";
			}
		}
		throw new IllegalArgumentException("The MIMB stand-in does not run the request " + request.getLocalName());
	}

	private static void refuseOemToken()
	{
		if (System.getenv("MITI_OEM_CALLER_ID") != null)
			throw new IllegalStateException("OEM licence token refused: this MIMB stand-in grants no licence");
	}

	private String bridgeList(Element request)
	{
		StringBuilder sb = new StringBuilder("<GetBridgeListResponse" + copy(request, "direction") + copy(request, "language") + copy(request, "userIdentity")
				+ copy(request, "specification") + " lastBridge=\"\">");
		for (BridgeLibrary bridge : bridges.getBridges(isExport(request)))
			if (bridge.isEnabled())
				sb.append("<Bridge" + attr("bridgeIdentifier", bridge.getBridgeId()) + attr("bridgeDisplayName", bridge.getDisplayName())
						+ attr("windowsOnly", bridge.isWindowsOnly()) + "/>");
		return sb.append("</GetBridgeListResponse>").toString();
	}

	private String bridgeSpecs() throws Exception
	{
		StringBuilder sb = new StringBuilder("<GetBridgeSpecsResponse>");
		for (boolean isExport : new boolean[] { false, true })
		{
			for (BridgeLibrary bridge : bridges.getBridges(isExport))
			{
				Element spec = XmlUtil.getFirstElement(catalogBridge(bridge.getBridgeId(), isExport), "Specification");
				sb.append("<ModelBridge><Bridge" + attr("id", bridge.getBridgeId()) + attr("displayName", bridge.getDisplayName())
						+ attr("direction", isExport ? "Export" : "Import") + attr("isEnabled", bridge.isEnabled()) + attr("isWindowsOnly", bridge.isWindowsOnly())
						+ attr("isRepositoryMultiModel", value(spec, "isMultiModel")) + "/><Vendor" + attr("name", value(spec, "productCompany")) + "/><Tool"
						+ attr("name", value(spec, "productName")) + attr("versions", value(spec, "productVersion")) + attr("web", value(spec, "productWeb"))
						+ "/><Methodology" + attr("summary", value(spec, "methodology")) + "/></ModelBridge>");
			}
		}
		return sb.append("</GetBridgeSpecsResponse>").toString();
	}

	/**
	 * @return the GetBridgeInformationResponse of an enabled bridge of the catalog
	 */
	private String information(String id, boolean isExport, Element request) throws Exception
	{
		BridgeLibrary bridge = bridges.loadBridgeLibrary(id, isExport);
		if (bridge == null || !bridge.isEnabled())
			throw new IllegalArgumentException("Unknown bridge " + id + " (" + (isExport ? "export" : "import") + ")");
		Element conf = catalogBridge(id, isExport);
		StringBuilder sb = new StringBuilder("<GetBridgeInformationResponse" + attr("bridgeIdentifier", id) + attr("bridgeDisplayName", bridge.getDisplayName())
				+ attr("description", value(conf, "description")) + attr("direction", isExport ? "EXPORT" : "IMPORT") + copy(request, "language")
				+ copy(request, "userIdentity") + ">");
		for (Element child : XmlUtil.getChildElements(conf, null))
			if (!child.getLocalName().equals("DisplayName"))
				sb.append(serialize(child));
		return sb.append("</GetBridgeInformationResponse>").toString();
	}

	/**
	 * @return the Bridge element of conf/ModelBridgeList.xml with the id (its own or one of its display names), null if none
	 */
	private Element catalogBridge(String id, boolean isExport) throws Exception
	{
		File list = new File(home, "conf/ModelBridgeList.xml");
		if (!list.isFile())
			return null;
		Element direction = XmlUtil.getFirstElement(XmlUtil.getDocumentBuilder().parse(list).getDocumentElement(), isExport ? "Export" : "Import");
		for (Element bridge : XmlUtil.getChildElements(direction, "Bridge"))
		{
			if (bridge.getAttribute("id").equals(id))
				return bridge;
			for (Element displayName : XmlUtil.getChildElements(bridge, "DisplayName"))
				if (displayName.getAttribute("id").equals(id))
					return bridge;
		}
		return null;
	}

	/** A bridge of a run: its information and its options, the catalog's parameters with the values of the request. */
	private class Bridge
	{
		final String id;
		final Element conf;
		final BridgeInformationResponse info;
		final MimbOptions options = new MimbOptions();

		/**
		 * @param run the element of the bridge in the request, holding its bridgeIdentifier and BridgeParameter elements
		 */
		Bridge(Element run, boolean isExport) throws Exception
		{
			this.id = run.getAttribute("bridgeIdentifier");
			this.info = new BridgeInformationResponse(parse(information(id, isExport, run)));
			this.conf = catalogBridge(id, isExport);
			for (Parameter parameter : info.getParameters())
				options.addOption(parameter);
			for (Element value : XmlUtil.getChildElements(run, "BridgeParameter"))
			{
				String name = value.getAttribute("bridgeParameterIdentifier");
				MimbOption option = options.getOption(name);
				if (option == null)
					option = options.addOption(new Parameter(name, name, "", "", Parameter.Type.STRING, false, null, Parameter.OpenMode.DEFAULT, false,
							new LinkedHashMap<String, String>(), null, new ArrayList<String>()));
				option.setValue(XmlUtil.getNonNullElementValue(value));
			}
		}

		JavaBridgeExec javaBridge(MIRValidationLevel.Enum validationLevel) throws Exception
		{
			String javaClass = value(conf, "javaClass");
			if (javaClass.isEmpty())
				throw new IllegalArgumentException("The bridge " + id + " is not a Java bridge: the MIMB stand-in cannot run it");
			ClassPath classPath = new ClassPath();
			classPath.appendString(System.getProperty("java.class.path"));
			return new JavaBridgeExec(logger, javaClass, classPath, new BridgeEnvironment(MIRSetup.load(home, logger), validationLevel, null));
		}

		BridgeSpecification specification()
		{
			return info.getSpecification() != null ? info.getSpecification() : new BridgeSpecification("", "", "", "", "", id, "", "", false);
		}

		/**
		 * @return the file of the File parameter (bridge MetaIntegrationXml)
		 */
		File modelFile()
		{
			return new File(options.getOption("File").getValue());
		}
	}

	private static void copy(File source, File destination) throws IOException
	{
		if (!FileUtil.copy(source, destination))
			throw new IOException("Cannot copy " + source + " to " + destination);
	}

	private static boolean isExport(Element request)
	{
		return "EXPORT".equals(request.getAttribute("direction"));
	}

	private static String value(Element element, String attribute)
	{
		return element == null ? "" : element.getAttribute(attribute);
	}

	private static String copy(Element element, String attribute)
	{
		return element.hasAttribute(attribute) ? attr(attribute, element.getAttribute(attribute)) : "";
	}

	private static String attr(String name, Object value)
	{
		return " " + name + "=\"" + XmlUtil.escapeXml(String.valueOf(value)) + "\"";
	}

	private static Element parse(String xml) throws Exception
	{
		return XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	private static String serialize(Element element) throws Exception
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(element), new StreamResult(writer));
		return writer.toString();
	}
}

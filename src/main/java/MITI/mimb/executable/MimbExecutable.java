package MITI.mimb.executable;

import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The local MIMB engine: runs a request through the MIMB executable of a MIMB home (see {@link MIRModelBridgeInterface#execute})
 * and reads its response back.
 */
public class MimbExecutable
{
	/**
	 * Executes a request. The messages of the executable, those it prints while it runs and those of its response's Log element, go
	 * to the handlers of the logger.
	 *
	 * @param request the request
	 * @param logger the logger receiving the messages
	 * @param mimbHome the MIMB home directory
	 * @param oemPartnerToken the OEM partner token passed on to the executable, or null
	 * @return the response: RunMimbResponse, BridgeListResponse, BridgeSpecsResponse, BridgeInformationResponse, or ErrorResponse
	 *         for any other (MimbErrorResponse)
	 */
	public static Response executeRequest(Request request, MIRLogger logger, File mimbHome, String oemPartnerToken)
			throws IOException, SAXException, ParserConfigurationException
	{
		String responseXml;
		PrintStream out = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(logger));
		try
		{
			// absolute: the executable is started in the bin folder of the home
			responseXml = MIRModelBridgeInterface.execute(request.toXml(), request.getLanguage(), out, mimbHome.getAbsoluteFile(), oemPartnerToken);
		}
		finally
		{
			out.close();
		}

		Element response = XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(responseXml))).getDocumentElement();
		for (Element message : XmlUtil.getChildElements(XmlUtil.getFirstElement(response, "Log"), "Message"))
		{
			logger.log(new LogEvent(XmlUtil.getNonNullElementValue(message), MessageLiteral.getLevelByName(message.getAttribute("type")),
					message.hasAttribute("code") ? message.getAttribute("code") : null, null));
		}

		String name = response.getLocalName();
		if (name.equals("RunMimbResponse"))
			return new RunMimbResponse();
		if (name.equals("GetBridgeListResponse"))
			return new BridgeListResponse(response);
		if (name.equals("GetBridgeSpecsResponse"))
			return new BridgeSpecsResponse(response);
		if (name.equals("GetBridgeInformationResponse"))
			return new BridgeInformationResponse(response);
		return new ErrorResponse();
	}
}

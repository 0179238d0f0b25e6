/*
 * Implements the configuration service interface by exchanging small XML documents with a REST
 * endpoint. Each interface method builds a request string with a matching createRequestXml
 * overload, sends it to the stored URL through MimbRestUtil.callRestXmlApi, and checks that the
 * root element of the returned document has the expected name in the config namespace. On a match
 * it copies attributes or child elements into a new result object; otherwise it returns null. The
 * two public static helpers do the same building and parsing for the configuration-directory call
 * only, and rely on the caller to pass objects of matching types.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.Configuration;
import MITI.sf.client.axis.gen.GetConfigurationDirectoryRequest;
import MITI.sf.client.axis.gen.GetConfigurationDirectoryResponse;
import MITI.sf.client.axis.gen.GetUserPreferencesRequest;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.RemoteModelBridgeServer;
import MITI.sf.client.axis.gen.SaveUserPreferencesRequest;
import MITI.sf.client.axis.gen.SaveUserPreferencesResponse;
import MITI.sf.client.axis.gen.UserPreferencesType;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConfigurationRest implements Configuration {

	/**
	 * Endpoint that every call in this class posts its XML request to; it is set once in the
	 * constructor.
	 */
	private URL url;

	public ConfigurationRest(URL url) {
		this.url = url;
	}

	
	/**
	 * Picks the request builder by runtime type, so a caller holding an untyped request can still
	 * get its XML; any type other than GetConfigurationDirectoryRequest, the user-preference
	 * requests included, yields null.
	 */
	public static String createXmlRequest(Object request) {
		if (request instanceof GetConfigurationDirectoryRequest) {
			return createRequestXml((GetConfigurationDirectoryRequest) request);			
		}
		
		return null;
	}

	/**
	 * Fills obj only when the root is a GetConfigurationDirectoryResponse in the config namespace,
	 * and then casts obj to that type, so passing a different object for that root throws
	 * ClassCastException; for any other root, obj is left untouched.
	 */
	public static void parseXmlResponse(Element response, Object obj) {
		if (XmlUtil.isElementNode(response, SoapUtil.NS_CONFIG, "GetConfigurationDirectoryResponse")) {
			parseConfigurationDirectoryResponse(response, (GetConfigurationDirectoryResponse) obj);
		}
	}

	
	
	/**
	 * The request carries no data, so the element is empty and self-closing; only the namespace
	 * declarations are written.
	 */
	private static String createRequestXml(GetConfigurationDirectoryRequest request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<GetConfigurationDirectoryRequest");
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/config/5\"/>");
		return xml.toString();
	}

	/**
	 * The directory path travels as the confDirPath attribute; if it is absent, the DOM
	 * getAttribute call gives an empty string rather than null.
	 */
	private static void parseConfigurationDirectoryResponse(Element el, GetConfigurationDirectoryResponse resp) {
		resp.setConfDirPath(el.getAttribute("confDirPath"));
	}

	@Override
	public GetConfigurationDirectoryResponse getConfigurationDirectory(
			GetConfigurationDirectoryRequest request) throws RemoteException, MimbAgentFault {
		String reqXml = ConfigurationRest.createRequestXml(request);		
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		// A root of any other name or namespace is not parsed, and the caller receives null
		// instead of a result object.
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_CONFIG, "GetConfigurationDirectoryResponse")) {
			GetConfigurationDirectoryResponse obj = new GetConfigurationDirectoryResponse();
			ConfigurationRest.parseConfigurationDirectoryResponse(respEl, obj);
			return obj;
		} else {
			return null;
		}
	}


	private String createRequestXml(GetUserPreferencesRequest request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<GetUserPreferencesRequest");
		// The user id is cast to String, so any other runtime type throws ClassCastException, and
		// it is escaped so quotes or ampersands cannot break the attribute.
		xml.append(" userId=\"" + XmlUtil.escapeXml((String)request.getUserId()) + "\"");
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/config/5\"/>");
		return xml.toString();
	}

	private UserPreferencesType parseGetUserPreferences(Element el) {
		UserPreferencesType ret = new UserPreferencesType();
		// Server entries are child elements in the preferences namespace, which differs from the
		// config namespace of the root checked by the caller.
		ArrayList<Element> serversEl = XmlUtil.getChildElements(el, SoapUtil.NS_PREFERENCES, "RemoteModelBridgeServer");
		ArrayList<RemoteModelBridgeServer> servers = new ArrayList<RemoteModelBridgeServer>(); 
		for (Element server : serversEl) {
			RemoteModelBridgeServer rmbs = new RemoteModelBridgeServer();
			rmbs.setHost( server.getAttribute("host") );
			rmbs.setName( server.getAttribute("name") );
			// Short.valueOf throws NumberFormatException for a missing port attribute or one
			// outside the short range, so "8080" parses but "40000" fails the whole call.
			rmbs.setPort( Short.valueOf(server.getAttribute("port")) );
			servers.add(rmbs);
		}
		// Entries keep their document order; with no server children the result holds an empty
		// array, not null.
		ret.setRemoteModelBridgeServer( servers.toArray(new RemoteModelBridgeServer[servers.size()]) );
		return ret;
	}

	@Override
	public UserPreferencesType getUserPreferences(GetUserPreferencesRequest request)
			throws RemoteException, MimbAgentFault {
		String reqXml = createRequestXml(request);		
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_CONFIG, "GetUserPreferencesResponse")) {
			return parseGetUserPreferences(respEl);
		} else {
			return null;
		}
	}


	/**
	 * Unlike the other requests, this element has a body: a Preferences element in the preferences
	 * namespace, with one self-closing RemoteModelBridgeServer child per configured server.
	 */
	private String createRequestXml(SaveUserPreferencesRequest req) {
		UserPreferencesType prefs = req.getPreferences();
		StringBuffer xml = new StringBuffer();
		xml.append("<SaveUserPreferencesRequest");
		// toString() is called on the user id, so a null id throws NullPointerException before
		// anything is sent.
		xml.append(" userId=\"" + XmlUtil.escapeXml(req.getUserId().toString()) + "\"");
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/config/5\">");
		xml.append("<Preferences xmlns=\"http://metaintegration.com/MIMB/userpreferences/5\">");
		for (RemoteModelBridgeServer server : prefs.getRemoteModelBridgeServer() ) {
			xml.append("<RemoteModelBridgeServer");
			xml.append(" host=\"" + XmlUtil.escapeXml(server.getHost()) + "\"");
			xml.append(" name=\"" + XmlUtil.escapeXml(server.getName()) + "\"");
			// The port is appended unescaped because it is a number.
			xml.append(" port=\"" + server.getPort() + "\"/>");			
		}
		xml.append("</Preferences>");
		xml.append("</SaveUserPreferencesRequest>");
		return xml.toString();
	}

	/**
	 * The response carries nothing this client reads, so a result object is created without
	 * consulting the element; the root-name check in the caller decides success.
	 */
	private SaveUserPreferencesResponse parseSaveUserPreferencesResponse(Element el) {
		SaveUserPreferencesResponse resp = new SaveUserPreferencesResponse();
		return resp;
	}

	@Override
	public SaveUserPreferencesResponse saveUserPreferences(
			SaveUserPreferencesRequest request) throws RemoteException,
			MimbAgentFault {
		String reqXml = createRequestXml(request);		
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_CONFIG, "SaveUserPreferencesResponse")) {
			return parseSaveUserPreferencesResponse(respEl);
		} else {
			return null;
		}
	}

	
}

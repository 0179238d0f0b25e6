package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbAgentFaultStackTraceLines;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.util.XmlUtil;
import MITI.util.rest.RestUtil;
import MITI.util.rest.RestUtil.Parameter;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MimbRestUtil {

	/**
	 * Call MIMB's "restful" XML Web Service API.
	 * @param wsRootUrl the root URL of the Web Service API
	 * @param license OEM license token
	 * @param xmlRequest the actual XML request
	 * @return XML response
	 * @throws RemoteException
	 */
	public static final Document callRestXmlApi( URL wsRootUrl, OEMLicenseToken license, String xmlRequest ) throws RemoteException {
		// parameters
		List<Parameter> parameters = new ArrayList<RestUtil.Parameter>();
		if ( license != null ) {
			parameters.add(new Parameter( "oemPartnerToken", license.getOemPartnerToken() ));
			parameters.add(new Parameter( "temporaryLicenseToken", license.getTemporaryLicenseToken() ));
		}
		parameters.add(new Parameter( "XmlRequest", xmlRequest ));
		// make call
		return callRestXmlApi( wsRootUrl, parameters );
	}

	/**
	 * Call MIMB's "restful" XML Web Service API.
	 * @param wsRootUrl the root URL of the Web Service API
	 * @param xmlRequest the actual XML request
	 * @return XML response
	 * @throws RemoteException
	 */
	public static final Document callRestXmlApi( URL wsRootUrl, String xmlRequest ) throws RemoteException {
		// parameters
		List<Parameter> parameters = new ArrayList<RestUtil.Parameter>();
		parameters.add(new Parameter( "XmlRequest", xmlRequest ));
		// make call
		return callRestXmlApi( wsRootUrl, parameters );
	}

	/**
	 * Call MIMB's "restful" XML Web Service API.
	 * @param wsRootUrl the root URL of the Web Service API
	 * @param parameters the list of parameters
	 * @return XML response
	 * @throws RemoteException
	 */
	public static final Document callRestXmlApi( URL wsRootUrl, List<Parameter> parameters ) throws RemoteException {
		// make call
		Document result = RestUtil.callRestXmlApi( wsRootUrl, parameters );
		// check if web exception
		Element responseElem = result.getDocumentElement();
		if ( XmlUtil.isElementNode( responseElem, null, "Fault" )) {
			// decode the expected MIMB's WS Exception
			MimbRestUtil.parseFaultResponse( responseElem );
		}
		return result;
	}
	
	/**
	 * Parses the stack trace lines XML structure into the MimbAgentFaultStackTraceLines object
	 * @param stackTraceLines the XML structure
	 * @return the decoded stack trace lines
	 */
	private static MimbAgentFaultStackTraceLines parseStackTraceLines( Element stackTraceLines ) {
		MimbAgentFaultStackTraceLines retValue = new MimbAgentFaultStackTraceLines();
		List<String> lines = new ArrayList<>();
		if ( stackTraceLines != null ) {
			for ( Element stackTraceLine : (ArrayList<Element>) (ArrayList) XmlUtil.getChildElements( stackTraceLines, SoapUtil.NS_COMMON, "StackTraceLine" ) ) {
				lines.add( XmlUtil.getElementValue( stackTraceLine ));
			}
		}
		retValue.setStackTraceLine( lines.toArray( new String[lines.size()] ) );
		return retValue;
	}
	
	/**
	 * Parses the exception XML structure into the MimbAgentFault object
	 * @param exceptionXml the XML structure
	 * @return the decoded Fault
	 */
	private static MimbAgentFault parseException( Element exceptionXml ) {
		String errorMesssage = exceptionXml.getAttribute( "errorMessage" );
		
		MimbAgentFaultStackTraceLines stackTraceLines = parseStackTraceLines( XmlUtil.getFirstElement( exceptionXml, SoapUtil.NS_COMMON, "StackTraceLines" ));
		MimbAgentFault cause = null;
		Element causeException = XmlUtil.getFirstElement( exceptionXml, SoapUtil.NS_COMMON, "CauseException" );
		if ( causeException != null ) {
			cause = parseException( causeException );
		}
		
		return new MimbAgentFault( errorMesssage, stackTraceLines, cause );
	}
	
	/**
	 * Examines the specified SOAP "fault" element and checks if its detail
	 * holds a {@code MimbAgentException}.<br>
	 * If that is the case, the {@code MimbAgentFault} is reconstructed, given the
	 * fault code and fault string, and thrown.<br>
	 *      
	 * @param exception the SOAP Fault
	 * @throws MimbAgentFault if the fault detail holds a {@code MimbAgentException}
	 */
	public static void parseFaultResponse( Element exception ) throws MimbAgentFault {
		String faultCodeString = null;
		String faultString = null;
		MimbAgentFault wsExc = null;

		Element faultCodeElem = XmlUtil.getFirstElement( exception, "faultcode" );
		Element faultStringElem = XmlUtil.getFirstElement( exception, "faultstring" );
		faultCodeString = XmlUtil.getElementValue(faultCodeElem);
		faultString = XmlUtil.getElementValue(faultStringElem);
		Element detailElem = XmlUtil.getFirstElement( XmlUtil.getFirstElement( exception, "detail") );
		if ( detailElem != null && detailElem.getLocalName().equals("MimbAgentException")) {
			wsExc = MimbRestUtil.parseException( detailElem );
			wsExc.setFaultString( faultString );
			wsExc.setFaultCodeAsString( faultCodeString );
			//throw the decoded web service exception
			throw wsExc;
		}
	}
}

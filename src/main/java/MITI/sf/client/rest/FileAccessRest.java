/*
 * Implements the temporary-file service interface over REST by turning each typed request into a
 * hand-built XML string in the fileaccess namespace. Each interface method sends that string to
 * the stored URL via MimbRestUtil.callRestXmlApi, checks the name and namespace of the response
 * root, and, on a match, fills a new result object with the static parse method of the same
 * operation. An unexpected root gives null. appendTemporaryFile is the only method that sends a
 * parameter list, carrying the data block next to the XML. Listing results are read recursively,
 * since a directory item may hold further items, and the public static dispatchers reuse the same
 * builders and parsers for callers holding untyped objects.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.AppendTemporaryFileResponse;
import MITI.sf.client.axis.gen.AppendTemporaryFileType;
import MITI.sf.client.axis.gen.DataEncodingType;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryResponse;
import MITI.sf.client.axis.gen.DeleteTemporaryFileRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryFileResponse;
import MITI.sf.client.axis.gen.FileAccess;
import MITI.sf.client.axis.gen.FileItemType;
import MITI.sf.client.axis.gen.FileItemTypeDirectoryContent;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryResponse;
import MITI.sf.client.axis.gen.GenerateTemporaryFileRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryFileResponse;
import MITI.sf.client.axis.gen.GetTemporaryFileContentRequest;
import MITI.sf.client.axis.gen.GetTemporaryFileContentType;
import MITI.sf.client.axis.gen.ListTemporaryFilesRequest;
import MITI.sf.client.axis.gen.ListTemporaryFilesResponse;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.util.XmlUtil;
import MITI.util.rest.RestUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FileAccessRest implements FileAccess {

	/**
	 * Endpoint shared by all seven operations; it is set once in the constructor.
	 */
	private URL url;
	
	public FileAccessRest(URL url) {
		this.url = url;
	}
	
	/**
	 * Dispatches on the runtime type of the request to the matching private builder; an instanceof
	 * chain is used because the overloads are chosen at compile time and cannot pick a builder for
	 * an Object.
	 */
	public static String createXmlRequest(Object request) {
		if (request instanceof GenerateTemporaryFileRequest) {
			return createRequestXml((GenerateTemporaryFileRequest) request);			
		} else if (request instanceof GenerateTemporaryDirectoryRequest) {
			return createRequestXml((GenerateTemporaryDirectoryRequest) request);
		} else if (request instanceof DeleteTemporaryFileRequest) {
			return createRequestXml((DeleteTemporaryFileRequest) request);
		} else if (request instanceof DeleteTemporaryDirectoryRequest) {
			return createRequestXml((DeleteTemporaryDirectoryRequest) request);
		} else if (request instanceof AppendTemporaryFileType) {
			return createRequestXml((AppendTemporaryFileType) request);
		} else if (request instanceof GetTemporaryFileContentRequest) {
			return createRequestXml((GetTemporaryFileContentRequest) request);
		} else if (request instanceof ListTemporaryFilesRequest) {
			return createRequestXml((ListTemporaryFilesRequest) request);
		} else {
			// Unknown request types produce null rather than an exception.
			return null;
		}
	}

	/**
	 * Chooses the parser from the response root name; obj is cast to the matching result type, so
	 * a mismatched pair throws ClassCastException, and an unrecognised root leaves obj unchanged.
	 */
	public static void parseXmlResponse(Element response, Object obj) {
		if (XmlUtil.isElementNode(response, SoapUtil.NS_FILEACCESS, "GenerateTemporaryFileResponse")) {
			parseGenerateTemporaryFileResponse(response, (GenerateTemporaryFileResponse) obj);
		} else if (XmlUtil.isElementNode(response, SoapUtil.NS_FILEACCESS, "GenerateTemporaryDirectoryResponse")) {
			parseGenerateTemporaryDirectoryResponse(response, (GenerateTemporaryDirectoryResponse) obj);
		} else if (XmlUtil.isElementNode(response, SoapUtil.NS_FILEACCESS, "DeleteTemporaryFileResponse")) {
			parseDeleteTemporaryFileResponse(response, (DeleteTemporaryFileResponse) obj);
		} else if (XmlUtil.isElementNode(response, SoapUtil.NS_FILEACCESS, "DeleteTemporaryDirectoryResponse")) {
			parseDeleteTemporaryDirectoryResponse(response, (DeleteTemporaryDirectoryResponse) obj);
		} else if (XmlUtil.isElementNode(response, SoapUtil.NS_FILEACCESS, "AppendTemporaryFileResponse")) {
			parseAppendTemporaryFileResponse(response, (AppendTemporaryFileResponse) obj);
		} else if (XmlUtil.isElementNode(response, SoapUtil.NS_FILEACCESS, "GetTemporaryFileContentResponse")) {
			parseTemporaryFileContentResponse(response, (GetTemporaryFileContentType) obj);
		} else if (XmlUtil.isElementNode(response, SoapUtil.NS_FILEACCESS, "ListTemporaryFilesResponse")) {
			parseListTemporaryFilesResponse(response, (ListTemporaryFilesResponse) obj);
		}
	}
	
	private static String createRequestXml(GenerateTemporaryFileRequest request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<GenerateTemporaryFileRequest");
		// Both attributes are optional: a null value omits the attribute entirely instead of
		// writing an empty one.
		if (request.getFileNameSuffix()!= null) {
			xml.append(" fileNameSuffix=\"" + XmlUtil.escapeXml(request.getFileNameSuffix()) + "\"");
		}
		if (request.getParentDirectoryHandle() != null) {
			xml.append(" parentDirectoryHandle=\"" + XmlUtil.escapeXml(request.getParentDirectoryHandle()) + "\"");
		}
		
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return xml.toString();		
	}	

	/**
	 * Reads the handle used by later calls and the path of the new file; missing attributes come
	 * back as empty strings from getAttribute.
	 */
	private static void parseGenerateTemporaryFileResponse(Element el, GenerateTemporaryFileResponse resp) {
		resp.setFileHandle(el.getAttribute("fileHandle"));
		resp.setFilePath(el.getAttribute("filePath"));
	}
	
	@Override
	public GenerateTemporaryFileResponse generateTemporaryFile(
			GenerateTemporaryFileRequest request) throws RemoteException,
			MimbAgentFault {
		String reqXml = FileAccessRest.createRequestXml(request);
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		// Only a GenerateTemporaryFileResponse root in the fileaccess namespace is parsed;
		// anything else makes this method return null.
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_FILEACCESS, "GenerateTemporaryFileResponse")) {
			GenerateTemporaryFileResponse obj = new GenerateTemporaryFileResponse();
			FileAccessRest.parseGenerateTemporaryFileResponse(respEl, obj);
			return obj;
		} else {
			return null;
		}
	}
	
	/**
	 * Same optional-attribute rule as the file variant: directoryName and parentDirectoryHandle
	 * are written only when non-null.
	 */
	private static String createRequestXml(GenerateTemporaryDirectoryRequest request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<GenerateTemporaryDirectoryRequest");
		if (request.getDirectoryName()!= null) {
			xml.append(" directoryName=\"" + XmlUtil.escapeXml(request.getDirectoryName()) + "\"");
		}
		if (request.getParentDirectoryHandle() != null) {
			xml.append(" parentDirectoryHandle=\"" + XmlUtil.escapeXml(request.getParentDirectoryHandle()) + "\"");
		}
		
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return xml.toString();		
	}	

	/**
	 * The directory response uses the same fileHandle and filePath attributes as the file
	 * response.
	 */
	private static void parseGenerateTemporaryDirectoryResponse(Element el, GenerateTemporaryDirectoryResponse resp) {
		resp.setFileHandle(el.getAttribute("fileHandle"));
		resp.setFilePath(el.getAttribute("filePath"));
	}
	
	@Override
	public GenerateTemporaryDirectoryResponse generateTemporaryDirectory(
			GenerateTemporaryDirectoryRequest request) throws RemoteException,
			MimbAgentFault {
		String reqXml = FileAccessRest.createRequestXml(request);
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_FILEACCESS, "GenerateTemporaryDirectoryResponse")) {
			GenerateTemporaryDirectoryResponse obj = new GenerateTemporaryDirectoryResponse();
			FileAccessRest.parseGenerateTemporaryDirectoryResponse(respEl, obj);
			return obj;
		} else {
			return null;
		}
	}

	private static String createRequestXml(
			DeleteTemporaryFileRequest request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<DeleteTemporaryFileRequest");
		// The handle is always written and escaped, so quotes or ampersands inside it cannot end
		// the attribute early.
		xml.append(" fileHandle=\"" + XmlUtil.escapeXml(request.getFileHandle()) + "\"");		
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return xml.toString();		
	}

	/**
	 * Nothing is read from this response; a matching root name is the only signal of success.
	 */
	private static void parseDeleteTemporaryFileResponse(Element el, DeleteTemporaryFileResponse resp) {
	}
	
	@Override
	public DeleteTemporaryFileResponse deleteTemporaryFile(
			DeleteTemporaryFileRequest request) throws RemoteException,
			MimbAgentFault {
		String reqXml = FileAccessRest.createRequestXml(request);
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		// A non-null return means only that the root element matched; the result object itself
		// holds no data.
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_FILEACCESS, "DeleteTemporaryFileResponse")) {
			DeleteTemporaryFileResponse obj = new DeleteTemporaryFileResponse();
			FileAccessRest.parseDeleteTemporaryFileResponse(respEl, obj);
			return obj;
		} else {
			return null;
		}
	}


	private static String createRequestXml(
			DeleteTemporaryDirectoryRequest request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<DeleteTemporaryDirectoryRequest");
		// The directory is named by the same fileHandle attribute as a file.
		xml.append(" fileHandle=\"" + XmlUtil.escapeXml(request.getFileHandle()) + "\"");
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return xml.toString();		
	}

	/**
	 * Like the file delete, this response has no fields to copy.
	 */
	private static void parseDeleteTemporaryDirectoryResponse(Element el, DeleteTemporaryDirectoryResponse resp) {
	}
	
	@Override
	public DeleteTemporaryDirectoryResponse deleteTemporaryDirectory(
			DeleteTemporaryDirectoryRequest request) throws RemoteException,
			MimbAgentFault {
		String reqXml = FileAccessRest.createRequestXml(request);
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_FILEACCESS, "DeleteTemporaryDirectoryResponse")) {
			DeleteTemporaryDirectoryResponse obj = new DeleteTemporaryDirectoryResponse();
			FileAccessRest.parseDeleteTemporaryDirectoryResponse(respEl, obj);
			return obj;
		} else {
			return null;
		}
	}
	
	private static String createRequestXml(AppendTemporaryFileType request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<AppendTemporaryFileRequest");
		xml.append(" fileHandle=\"" + XmlUtil.escapeXml(request.getFileHandle()) + "\"");
		// getDataEncoding() is dereferenced directly, so a request without an encoding throws
		// NullPointerException here.
		xml.append(" dataEncoding=\"" + XmlUtil.escapeXml(request.getDataEncoding().getValue()) + "\"");
		if ( request.getFileLastModificationTime() != null ) {
			// The modification time is written with its toString() form and is omitted when null.
			xml.append(" fileLastModificationTime=\"" + request.getFileLastModificationTime() + "\"");
		}		
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\">");
		// The element gets an explicit, empty body; the file data does not go inside it.
		xml.append("</AppendTemporaryFileRequest>");
		return xml.toString();
	}

	private static void parseAppendTemporaryFileResponse(Element el, AppendTemporaryFileResponse resp) {
		// The file size reported back is parsed from the fileSize attribute with SoapUtil.getInt.
		resp.setFileSize(SoapUtil.getInt(el.getAttribute("fileSize")));
	}

	@Override
	public AppendTemporaryFileResponse appendTemporaryFile(
			AppendTemporaryFileType request) throws RemoteException,
			MimbAgentFault {
		String reqXml = FileAccessRest.createRequestXml(request);
		// The XML request and the data block travel as two named parameters, XmlRequest and File,
		// in that order.
		List<RestUtil.Parameter> params = new ArrayList<RestUtil.Parameter>();
		params.add( new RestUtil.Parameter("XmlRequest", reqXml) );
		
		// the data block is sent as a separate parameter, not inside the XML request
		params.add( new RestUtil.LargeTextParameter("File", request.get_value()) );
		// This overload takes the parameter list instead of a single XML string, unlike every
		// other call in the class.
		Document respDoc = MimbRestUtil.callRestXmlApi(url, params);
		
		Element respEl = respDoc.getDocumentElement();
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_FILEACCESS, "AppendTemporaryFileResponse")) {
			AppendTemporaryFileResponse obj = new AppendTemporaryFileResponse();
			FileAccessRest.parseAppendTemporaryFileResponse(respEl, obj);
			return obj;
		} else {
			return null;
		}
	}

	
	
	private static String createRequestXml(GetTemporaryFileContentRequest request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<GetTemporaryFileContentRequest");
		xml.append(" fileHandle=\"" + XmlUtil.escapeXml(request.getFileHandle()) + "\"");		
		// The offset and block size are numbers and are appended without escaping; together they
		// select which slice of the file the server returns.
		xml.append(" fileOffset=\"" + request.getFileOffset() + "\"");
		// As with appending, a null data encoding throws NullPointerException.
		xml.append(" dataEncoding=\"" + XmlUtil.escapeXml(request.getDataEncoding().getValue()) + "\"");
		xml.append(" dataBlockSize=\"" + request.getDataBlockSize() + "\"");
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return xml.toString();
	}

	private static void parseTemporaryFileContentResponse(Element el, GetTemporaryFileContentType resp) {
		resp.setBytesRead(SoapUtil.getInt(el.getAttribute("bytesRead")));
    	// Boolean.parseBoolean returns true only for the text "true" in any case, so a missing or
    	// other value reads as not end of file.
    	Boolean isEndOfFile = Boolean.parseBoolean(el.getAttribute("isEndOfFile"));
		resp.setIsEndOfFile(isEndOfFile);
		resp.setDataEncoding(DataEncodingType.fromString(el.getAttribute("dataEncoding")));
		// The data block is the text content of the response element itself, not an attribute.
		resp.set_value(XmlUtil.getElementValue(el));
	}
	
	@Override
	public GetTemporaryFileContentType getTemporaryFileContent(
			GetTemporaryFileContentRequest request) throws RemoteException,
			MimbAgentFault {
		String reqXml = FileAccessRest.createRequestXml(request);
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_FILEACCESS, "GetTemporaryFileContentResponse")) {
			GetTemporaryFileContentType obj = new GetTemporaryFileContentType();
			FileAccessRest.parseTemporaryFileContentResponse(respEl, obj);
			return obj;
		} else {
			return null;
		}
	}

	private static String createRequestXml(ListTemporaryFilesRequest request) {
		StringBuffer xml = new StringBuffer();
		xml.append("<ListTemporaryFilesRequest");
		// The handle names the directory whose contents are listed.
		xml.append(" fileHandle=\"" + XmlUtil.escapeXml(request.getFileHandle()) + "\"");
		xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		xml.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return xml.toString();		
	}

	/**
	 * Converts each element in order; an empty list yields an empty array, never null.
	 */
	private static FileItemType[] parseFileItems(List<Element> fileItems) {
		ArrayList<FileItemType> items = new ArrayList<FileItemType>();
		for (Element fileItem : fileItems) {
			items.add(parseFileItem(fileItem));
		}
		return items.toArray(new FileItemType[items.size()]);
	}
	
	/**
	 * Copies the four scalar attributes, then descends into any DirectoryContent child to build
	 * nested items; isDirectory is read with Boolean.valueOf, so only "true" in any case counts as
	 * a directory.
	 */
	private static FileItemType parseFileItem(Element el) {
		FileItemType fi = new FileItemType();
		fi.setFileHandle(el.getAttribute("fileHandle"));
		fi.setFilePath(el.getAttribute("filePath"));
		fi.setIsDirectory(Boolean.valueOf(el.getAttribute("isDirectory")));
		fi.setName(el.getAttribute("name"));
	    ArrayList<Element> directories = XmlUtil.getChildElements(el, SoapUtil.NS_COMMON, "DirectoryContent");
	    // Each DirectoryContent child replaces the value set by the previous one, so when several
	    // are present only the last is kept.
	    for (Element dirContent : directories) {
	    	FileItemTypeDirectoryContent fic = new FileItemTypeDirectoryContent();
	    	// Recursion through parseFileItems: a directory holding two files yields a
	    	// DirectoryContent with a two-element array, and a subdirectory among them is expanded
	    	// the same way, to whatever depth the response has.
	    	fic.setFileItem(parseFileItems( XmlUtil.getChildElements(dirContent, SoapUtil.NS_COMMON, "FileItem")));
	    	fi.setDirectoryContent(fic);
	    }
	    return fi;
	}
	
	private static void parseListTemporaryFilesResponse(Element el, ListTemporaryFilesResponse resp) {
	    // Only top-level FileItem children of the root are read here; deeper levels come from the
	    // recursion in parseFileItem.
	    resp.setFileItem(parseFileItems( XmlUtil.getChildElements(el, SoapUtil.NS_COMMON, "FileItem")));
	}
	
	@Override
	public ListTemporaryFilesResponse listTemporaryFiles(
			ListTemporaryFilesRequest request) throws RemoteException,
			MimbAgentFault {
		String reqXml = FileAccessRest.createRequestXml(request);
		Document resp = MimbRestUtil.callRestXmlApi(url, reqXml);
		Element respEl = resp.getDocumentElement();
		// A root of any other name or namespace yields null instead of an empty listing.
		if (XmlUtil.isElementNode(respEl, SoapUtil.NS_FILEACCESS, "ListTemporaryFilesResponse")) {
			ListTemporaryFilesResponse obj = new ListTemporaryFilesResponse();
			FileAccessRest.parseListTemporaryFilesResponse(respEl, obj);
			return obj;
		} else {
			return null;
		}
	}
	
	


}

package MITI.stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the MIMB web server (Meta Integration Model Bridge server), a host this project does not hold.
 * <p>
 * A small HTTP server on the loopback interface answering the six services the client of this project
 * (MITI.sf.client.axis.MimbClient) calls: /configuration, /fileaccess, /filebrowse, /log, /mimb and /license.
 * Each call is a form post whose field XmlRequest holds the request; the answer is an XML document, or a
 * Fault whose detail holds a MimbAgentException. Files, directories and log files are real ones under a
 * temporary directory of the stand-in, deleted when it stops.
 * <p>
 * /mimb answers the bridge list and a bridge's information from the MIMB home's conf/ModelBridgeList.xml
 * (no parameters). Runs (start, test, browse, status, stop) and the bridge specifications are not possible
 * here: they answer a Fault.
 * <p>
 * /license is a licence server that grants nothing: it refuses every OEM licence challenge, every token
 * request and every call carrying a token, with a Fault.
 * <p>
 * Start: java -cp target/classes:target/test-classes MITI.stubs.MimbServerStub [port] [mimbHome]
 * then point a client at the URL it prints (new MimbClient(url), new RemoteMimbDriver(url, null)).
 */
public class MimbServerStub
{
	static final String NS_COMMON = "http://metaintegration.com/integration/common/5";
	static final String NS_CONFIG = "http://metaintegration.com/integration/config/5";
	static final String NS_PREFERENCES = "http://metaintegration.com/MIMB/userpreferences/5";
	static final String NS_FILEACCESS = "http://metaintegration.com/integration/fileaccess/5";
	static final String NS_FILEBROWSE = "http://metaintegration.com/integration/filebrowse/5";
	static final String NS_LOG = "http://metaintegration.com/integration/log/5";
	static final String NS_LICENSE = "http://metaintegration.com/integration/license/5";
	static final String NS_MIMB = "http://metaintegration.com/MIMB/Integration/5";
	static final String[] LEVELS = { "ERROR", "WARNING", "STATUS", "INFO", "DEBUG" };

	/** A request the stand-in refuses; becomes a Fault. */
	static class Refused extends Exception
	{
		Refused(String message)
		{
			super(message);
		}
	}

	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final File mimbHome;
	private final File root;
	private final Map<String, File> handles = new HashMap<String, File>();
	private final Map<String, String> preferences = new ConcurrentHashMap<String, String>();
	private int nextHandle = 1;

	/**
	 * @param port the loopback port, 0 for a free one
	 * @param mimbHome the MIMB home whose conf/ModelBridgeList.xml lists the bridges, or null
	 */
	public MimbServerStub(int port, File mimbHome) throws IOException
	{
		this.mimbHome = mimbHome;
		this.root = Files.createTempDirectory("mimb-server").toFile();
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		for (String service : new String[] { "configuration", "fileaccess", "filebrowse", "log", "mimb", "license" })
			server.createContext("/" + service, exchange -> handle(service, exchange));
		server.setExecutor(executor);
		server.start();
	}

	public String getUrl()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
		executor.shutdownNow();
		delete(root);
	}

	public static void main(String[] args) throws IOException
	{
		MimbServerStub stub = new MimbServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? new File(args[1]) : null);
		Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
		System.out.println("MIMB server stand-in at " + stub.getUrl());
	}

	private void handle(String service, HttpExchange exchange) throws IOException
	{
		int status = 200;
		String answer;
		try
		{
			Map<String, String> form = readForm(exchange.getRequestBody());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element request = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(String.valueOf(form.get("XmlRequest")).getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			answer = answer(service, request, form);
		}
		catch (Exception e)
		{
			status = 500;
			answer = "<soap:Fault xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><faultcode>soap:Server</faultcode><faultstring>"
					+ esc(e.getMessage()) + "</faultstring><detail><MimbAgentException xmlns=\"" + NS_COMMON + "\" errorMessage=\""
					+ esc(e.getMessage()) + "\"><StackTraceLines/></MimbAgentException></detail></soap:Fault>";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = exchange.getResponseBody())
		{
			os.write(bytes);
		}
	}

	private static Map<String, String> readForm(InputStream in) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		for (String field : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&"))
		{
			int eq = field.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	private String answer(String service, Element request, Map<String, String> form) throws Exception
	{
		String name = request.getLocalName();
		String ns = request.getNamespaceURI();
		switch (service)
		{
			case "configuration":
				if (NS_CONFIG.equals(ns))
					return configuration(name, request);
				break;
			case "fileaccess":
				if (NS_FILEACCESS.equals(ns))
					return fileAccess(name, request, form);
				break;
			case "filebrowse":
				if (NS_FILEBROWSE.equals(ns) && name.equals("GetDirectoryContentRequest"))
					return directoryContent(request);
				break;
			case "log":
				if (NS_LOG.equals(ns))
					return log(name, request);
				break;
			case "license":
				if (NS_LICENSE.equals(ns))
					return license(name, request);
				break;
			case "mimb":
				if (NS_MIMB.equals(ns))
					return mimb(name, request, form);
				break;
		}
		throw new Refused("Unknown request {" + ns + "}" + name + " of service /" + service);
	}

	// --- /configuration

	private String configuration(String name, Element request) throws Refused
	{
		String userId = request.getAttribute("userId");
		switch (name)
		{
			case "GetConfigurationDirectoryRequest":
				return "<GetConfigurationDirectoryResponse xmlns=\"" + NS_CONFIG + "\" confDirPath=\"" + esc(new File(mimbHome, "conf").getAbsolutePath()) + "\"/>";
			case "GetUserPreferencesRequest":
				return "<GetUserPreferencesResponse xmlns=\"" + NS_CONFIG + "\">" + preferences.getOrDefault(userId, "") + "</GetUserPreferencesResponse>";
			case "SaveUserPreferencesRequest":
				StringBuilder sb = new StringBuilder();
				for (Element server : children(first(request, "Preferences"), "RemoteModelBridgeServer"))
					sb.append("<RemoteModelBridgeServer xmlns=\"" + NS_PREFERENCES + "\"" + attr(server, "host") + attr(server, "name") + attr(server, "port") + "/>");
				preferences.put(userId, sb.toString());
				return "<SaveUserPreferencesResponse xmlns=\"" + NS_CONFIG + "\"/>";
		}
		throw new Refused("Unknown configuration request " + name);
	}

	// --- /fileaccess

	private String fileAccess(String name, Element request, Map<String, String> form) throws Exception
	{
		String ok = " xmlns=\"" + NS_FILEACCESS + "\"";
		switch (name)
		{
			case "GenerateTemporaryFileRequest":
			{
				File parent = parent(request);
				String suffix = request.getAttribute("fileNameSuffix");
				File file = parent != null ? new File(parent, suffix) : File.createTempFile("mimb-TMP-", suffix, root);
				file.createNewFile();
				return "<GenerateTemporaryFileResponse" + ok + " fileHandle=\"" + register(file) + "\" filePath=\"" + esc(file.getAbsolutePath()) + "\"/>";
			}
			case "GenerateTemporaryDirectoryRequest":
			{
				File parent = parent(request);
				if (parent == null)
					parent = Files.createTempDirectory(root.toPath(), "mimb-TMP-").toFile();
				File dir = new File(parent, request.getAttribute("directoryName"));
				dir.mkdirs();
				return "<GenerateTemporaryDirectoryResponse" + ok + " fileHandle=\"" + register(dir) + "\" filePath=\"" + esc(dir.getAbsolutePath()) + "\"/>";
			}
			case "DeleteTemporaryFileRequest":
			case "DeleteTemporaryDirectoryRequest":
				delete(file(request));
				return "<" + name.replace("Request", "Response") + ok + "/>";
			case "AppendTemporaryFileRequest":
			{
				File file = file(request);
				byte[] data = decode(request.getAttribute("dataEncoding"), String.valueOf(form.get("File")));
				try (FileOutputStream os = new FileOutputStream(file, true))
				{
					os.write(data);
				}
				if (!request.getAttribute("fileLastModificationTime").isEmpty())
					file.setLastModified(Long.parseLong(request.getAttribute("fileLastModificationTime")));
				return "<AppendTemporaryFileResponse" + ok + " fileSize=\"" + file.length() + "\"/>";
			}
			case "GetTemporaryFileContentRequest":
			{
				File file = file(request);
				long offset = Long.parseLong(request.getAttribute("fileOffset"));
				byte[] block = new byte[(int) Math.max(0, Math.min(Long.parseLong(request.getAttribute("dataBlockSize")), file.length() - offset))];
				try (RandomAccessFile raf = new RandomAccessFile(file, "r"))
				{
					raf.seek(offset);
					raf.readFully(block);
				}
				String encoding = request.getAttribute("dataEncoding");
				return "<GetTemporaryFileContentResponse" + ok + " bytesRead=\"" + block.length + "\" isEndOfFile=\"" + (offset + block.length >= file.length())
						+ "\" dataEncoding=\"" + encoding + "\">" + esc(encode(encoding, block)) + "</GetTemporaryFileContentResponse>";
			}
			case "ListTemporaryFilesRequest":
				return "<ListTemporaryFilesResponse" + ok + ">" + fileItems(file(request)) + "</ListTemporaryFilesResponse>";
		}
		throw new Refused("Unknown file access request " + name);
	}

	private String fileItems(File dir)
	{
		StringBuilder sb = new StringBuilder();
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			File f = files[i];
			sb.append("<FileItem xmlns=\"" + NS_COMMON + "\" fileHandle=\"" + register(f) + "\" filePath=\"" + esc(f.getAbsolutePath()) + "\" isDirectory=\""
					+ f.isDirectory() + "\" name=\"" + esc(f.getName()) + "\">");
			if (f.isDirectory())
				sb.append("<DirectoryContent>" + fileItems(f) + "</DirectoryContent>");
			sb.append("</FileItem>");
		}
		return sb.toString();
	}

	private static byte[] decode(String encoding, String text) throws IOException
	{
		if (encoding.equals("TEXT"))
			return text.getBytes(StandardCharsets.UTF_8);
		byte[] data = Base64.getMimeDecoder().decode(text);
		if (encoding.equals("ZIP_BASE64"))
		{
			ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(data));
			zis.getNextEntry();
			data = zis.readAllBytes();
		}
		return data;
	}

	private static String encode(String encoding, byte[] data) throws IOException
	{
		if (encoding.equals("TEXT"))
			return new String(data, StandardCharsets.UTF_8);
		if (encoding.equals("ZIP_BASE64"))
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try (ZipOutputStream zos = new ZipOutputStream(bos))
			{
				zos.putNextEntry(new ZipEntry("file"));
				zos.write(data);
				zos.closeEntry();
			}
			data = bos.toByteArray();
		}
		return Base64.getEncoder().encodeToString(data);
	}

	// --- /filebrowse

	private String directoryContent(Element request)
	{
		String path = request.getAttribute("path");
		File[] files = (path.isEmpty() ? root : new File(path)).listFiles();
		StringBuilder sb = new StringBuilder("<GetDirectoryContentResponse xmlns=\"" + NS_FILEBROWSE + "\">");
		for (int i = 0; files != null && i < files.length; i++)
		{
			File f = files[i];
			sb.append("<FileBrowseItem canRead=\"" + f.canRead() + "\" canWrite=\"" + f.canWrite() + "\" filePath=\"" + esc(f.getAbsolutePath())
					+ "\" isDirectory=\"" + f.isDirectory() + "\" isHidden=\"" + f.isHidden() + "\" lastModified=\"" + utc(f.lastModified())
					+ "\" length=\"" + f.length() + "\" name=\"" + esc(f.getName()) + "\"/>");
		}
		return sb.append("</GetDirectoryContentResponse>").toString();
	}

	// --- /log: log files hold one <Message> line per event, as MITI.util.log.XmlLogEventHandler writes them

	private String log(String name, Element request) throws Exception
	{
		switch (name)
		{
			case "CreateLogFileRequest":
			{
				File file = File.createTempFile(request.getAttribute("prefix"), ".log", root);
				return "<CreateLogFileResponse xmlns=\"" + NS_LOG + "\" fileHandle=\"" + register(file) + "\" filePath=\"" + esc(file.getAbsolutePath()) + "\"/>";
			}
			case "DeleteLogFileRequest":
				delete(file(request));
				return "<DeleteLogFileResponse xmlns=\"" + NS_LOG + "\"/>";
			case "GetLogLinesRequest":
				return "<GetLogLinesResponse xmlns=\"" + NS_LOG + "\"" + logLines(file(request), number(request, "startLine", 0), number(request, "maxLines", Integer.MAX_VALUE),
						number(request, "level", LEVELS.length - 1)) + "</GetLogLinesResponse>";
		}
		throw new Refused("Unknown log request " + name);
	}

	/**
	 * @return the hasMoreLines attribute, the end of the start tag and the messages, in the common namespace,
	 *         of the lines from startLine (at most maxLines of them) whose level is at most the level given
	 */
	private static String logLines(File file, int startLine, int maxLines, int level) throws IOException
	{
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		int end = (int) Math.min(lines.size(), (long) startLine + maxLines);
		for (int i = startLine; i < end; i++)
		{
			String line = lines.get(i).trim();
			int type = line.indexOf(" type=\"");
			String levelName = type < 0 ? "INFO" : line.substring(type + 7, line.indexOf('"', type + 7));
			if (line.startsWith("<Message") && List.of(LEVELS).indexOf(levelName) <= level)
				sb.append("<Message xmlns=\"" + NS_COMMON + "\"" + line.substring("<Message".length()));
		}
		return " hasMoreLines=\"" + (end < lines.size()) + "\">" + sb;
	}

	// --- /license: grants nothing

	private String license(String name, Element request) throws Refused
	{
		if (name.equals("GetVersionRequest"))
			return "<GetVersionResponse xmlns=\"" + NS_LICENSE + "\" major=\"" + esc(request.getAttribute("major")) + "\" minor=\""
					+ esc(request.getAttribute("minor")) + "\" mimbBuildDate=\"\" mimbVersion=\"stand-in\" patch=\"0\"/>";
		throw new Refused("OEM licence refused: this MIMB server grants no licence token");
	}

	// --- /mimb

	private String mimb(String name, Element request, Map<String, String> form) throws Exception
	{
		if (form.get("oemPartnerToken") != null || form.get("temporaryLicenseToken") != null)
			throw new Refused("OEM licence token refused: this MIMB server grants no licence token");
		switch (name)
		{
			case "GetBridgeListRequest":
			{
				String direction = request.getAttribute("direction");
				StringBuilder sb = new StringBuilder("<GetBridgeListResponse xmlns=\"" + NS_MIMB + "\"" + attr(request, "direction") + attr(request, "specification")
						+ attr(request, "userIdentity") + attr(request, "language") + ">");
				for (String[] bridge : bridges(direction))
					sb.append("<Bridge bridgeIdentifier=\"" + esc(bridge[0]) + "\" direction=\"" + direction + "\"><DisplayName bridgeDisplayName=\"" + esc(bridge[1])
							+ "\" lastUsed=\"false\"/></Bridge>");
				return sb.append("</GetBridgeListResponse>").toString();
			}
			case "GetBridgeInformationRequest":
			{
				String id = request.getAttribute("bridgeIdentifier");
				for (String[] bridge : bridges(request.getAttribute("direction")))
					if (bridge[0].equals(id))
						return "<GetBridgeInformationResponse xmlns=\"" + NS_MIMB + "\"" + attr(request, "bridgeIdentifier") + attr(request, "direction")
								+ attr(request, "userIdentity") + attr(request, "language") + " bridgeDisplayName=\"" + esc(bridge[1]) + "\" description=\"\"/>";
				throw new Refused("Unknown bridge " + id + " (" + request.getAttribute("direction") + ")");
			}
		}
		throw new Refused("MIMB request " + name + " is not possible: this MIMB server runs no bridges");
	}

	/**
	 * @return the enabled bridges {id, display name} of a direction (IMPORT or EXPORT) of conf/ModelBridgeList.xml
	 */
	private List<String[]> bridges(String direction) throws Exception
	{
		List<String[]> bridges = new ArrayList<String[]>();
		File list = new File(mimbHome, "conf/ModelBridgeList.xml");
		if (mimbHome == null || !list.isFile())
			return bridges;
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(list);
		boolean windows = System.getProperty("os.name").startsWith("Windows");
		String dir = direction.equals("EXPORT") ? "Export" : "Import";
		for (Element bridge : children(first(doc.getDocumentElement(), dir), "Bridge"))
		{
			if (bridge.getAttribute("enabled").equalsIgnoreCase("false") || (bridge.getAttribute("windowsOnly").equalsIgnoreCase("true") && !windows))
				continue;
			for (Element dn : children(bridge, "DisplayName"))
				if (!dn.getAttribute("enabled").equalsIgnoreCase("false"))
					bridges.add(new String[] { dn.getAttribute("id").isEmpty() ? bridge.getAttribute("id") : dn.getAttribute("id"), dn.getTextContent() });
		}
		return bridges;
	}

	// --- helpers

	private synchronized String register(File file)
	{
		String handle = "h" + nextHandle++;
		handles.put(handle, file);
		return handle;
	}

	private synchronized File file(Element request) throws Refused
	{
		File file = handles.get(request.getAttribute("fileHandle"));
		if (file == null)
			throw new Refused("Unknown file handle " + request.getAttribute("fileHandle"));
		return file;
	}

	private synchronized File parent(Element request)
	{
		String handle = request.getAttribute("parentDirectoryHandle");
		return handle.isEmpty() || handle.equals("*") ? null : handles.get(handle);
	}

	private static int number(Element request, String attribute, int unset)
	{
		String value = request.getAttribute(attribute);
		return value.isEmpty() || value.equals("null") ? unset : Integer.parseInt(value);
	}

	private static Element first(Element parent, String name)
	{
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
				list.add((Element) n);
		return list;
	}

	private static String attr(Element element, String name)
	{
		return element.hasAttribute(name) ? " " + name + "=\"" + esc(element.getAttribute(name)) + "\"" : "";
	}

	private static String utc(long millis)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}

	private static String esc(String text)
	{
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "&#10;").replace("\r", "&#13;");
	}

	private static void delete(File file)
	{
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			delete(files[i]);
		file.delete();
	}
}

package MITI.stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.w3c.dom.Element;

import MITI.server.services.common.LogEvent;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.BridgeParameterValue;
import MITI.sf.client.axis.gen.BridgeSpecificationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameterPossibleValue;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeBridge;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.MimbExecutionState;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.mimb.InterruptibleEnvironment;
import MITI.sf.client.mimb.LocalMimbDriver;
import MITI.sf.client.mimb.MimbDriver;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.log.XmlLogEventHandler;
import MITI.util.text.MessageLiteral;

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
 * /mimb runs each request through this project's local MIMB engine, a MITI.sf.client.mimb.LocalMimbDriver on the
 * MIMB home (whose bin/MIMB is the stand-in stubs/mimb-home/bin/MIMB, see NativeMimbStub): bridge list, specifications
 * and information; start of an import/export, a test or a browse, each run on a thread of its own with a log file,
 * its status (the log lines since the previous call) and its stop. Without a MIMB home it answers a Fault.
 * <p>
 * /license is a licence server that grants nothing: it refuses every OEM licence challenge, every token
 * request and every call carrying a token, with a Fault.
 * <p>
 * Start: java -cp target/classes:target/test-classes MITI.stubs.MimbServerStub [port] [mimbHome, e.g. target/mimb-home]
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
	 * @param mimbHome the MIMB home of the local engine that runs the /mimb requests, or null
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
		MimbDriver.deleteFile(root);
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
			Element request = XmlUtil.getDocumentBuilder()
					.parse(new ByteArrayInputStream(String.valueOf(form.get("XmlRequest")).getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			answer = answer(service, request, form);
		}
		catch (Exception e)
		{
			status = 500;
			answer = "<soap:Fault xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><faultcode>soap:Server</faultcode><faultstring>"
					+ XmlUtil.escapeXml(e.getMessage()) + "</faultstring><detail><MimbAgentException xmlns=\"" + NS_COMMON + "\" errorMessage=\""
					+ XmlUtil.escapeXml(e.getMessage()) + "\"><StackTraceLines/></MimbAgentException></detail></soap:Fault>";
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
				return "<GetConfigurationDirectoryResponse xmlns=\"" + NS_CONFIG + "\" confDirPath=\"" + XmlUtil.escapeXml(new File(mimbHome, "conf").getAbsolutePath()) + "\"/>";
			case "GetUserPreferencesRequest":
				return "<GetUserPreferencesResponse xmlns=\"" + NS_CONFIG + "\">" + preferences.getOrDefault(userId, "") + "</GetUserPreferencesResponse>";
			case "SaveUserPreferencesRequest":
				StringBuilder sb = new StringBuilder();
				for (Element server : XmlUtil.getChildElements(XmlUtil.getFirstElement(request, "Preferences"), "RemoteModelBridgeServer"))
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
				return "<GenerateTemporaryFileResponse" + ok + " fileHandle=\"" + register(file) + "\" filePath=\"" + XmlUtil.escapeXml(file.getAbsolutePath()) + "\"/>";
			}
			case "GenerateTemporaryDirectoryRequest":
			{
				File parent = parent(request);
				if (parent == null)
					parent = Files.createTempDirectory(root.toPath(), "mimb-TMP-").toFile();
				File dir = new File(parent, request.getAttribute("directoryName"));
				dir.mkdirs();
				return "<GenerateTemporaryDirectoryResponse" + ok + " fileHandle=\"" + register(dir) + "\" filePath=\"" + XmlUtil.escapeXml(dir.getAbsolutePath()) + "\"/>";
			}
			case "DeleteTemporaryFileRequest":
			case "DeleteTemporaryDirectoryRequest":
				MimbDriver.deleteFile(file(request));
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
						+ "\" dataEncoding=\"" + encoding + "\">" + XmlUtil.escapeXml(encode(encoding, block)) + "</GetTemporaryFileContentResponse>";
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
			sb.append("<FileItem xmlns=\"" + NS_COMMON + "\" fileHandle=\"" + register(f) + "\" filePath=\"" + XmlUtil.escapeXml(f.getAbsolutePath()) + "\" isDirectory=\""
					+ f.isDirectory() + "\" name=\"" + XmlUtil.escapeXml(f.getName()) + "\">");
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
			sb.append("<FileBrowseItem canRead=\"" + f.canRead() + "\" canWrite=\"" + f.canWrite() + "\" filePath=\"" + XmlUtil.escapeXml(f.getAbsolutePath())
					+ "\" isDirectory=\"" + f.isDirectory() + "\" isHidden=\"" + f.isHidden() + "\" lastModified=\"" + DateUtil.formatUtcDate(new Date(f.lastModified()))
					+ "\" length=\"" + f.length() + "\" name=\"" + XmlUtil.escapeXml(f.getName()) + "\"/>");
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
				return "<CreateLogFileResponse xmlns=\"" + NS_LOG + "\" fileHandle=\"" + register(file) + "\" filePath=\"" + XmlUtil.escapeXml(file.getAbsolutePath()) + "\"/>";
			}
			case "DeleteLogFileRequest":
				MimbDriver.deleteFile(file(request));
				return "<DeleteLogFileResponse xmlns=\"" + NS_LOG + "\"/>";
			case "GetLogLinesRequest":
				return "<GetLogLinesResponse xmlns=\"" + NS_LOG + "\"" + logLines(file(request), number(request, "startLine", 0), number(request, "maxLines", Integer.MAX_VALUE),
						number(request, "level", MessageLiteral.DEBUG)) + "</GetLogLinesResponse>";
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
			if (line.startsWith("<Message") && MessageLiteral.getLevelByName(levelName) <= level)
				sb.append("<Message xmlns=\"" + NS_COMMON + "\"" + line.substring("<Message".length()));
		}
		return " hasMoreLines=\"" + (end < lines.size()) + "\">" + sb;
	}

	// --- /license: grants nothing

	private String license(String name, Element request) throws Refused
	{
		if (name.equals("GetVersionRequest"))
			return "<GetVersionResponse xmlns=\"" + NS_LICENSE + "\" major=\"" + XmlUtil.escapeXml(request.getAttribute("major")) + "\" minor=\""
					+ XmlUtil.escapeXml(request.getAttribute("minor")) + "\" mimbBuildDate=\"\" mimbVersion=\"stand-in\" patch=\"0\"/>";
		throw new Refused("OEM licence refused: this MIMB server grants no licence token");
	}

	// --- /mimb: runs each request through this project's local MIMB engine (LocalMimbDriver on the MIMB home)

	private String mimb(String name, Element request, Map<String, String> form) throws Exception
	{
		if (form.get("oemPartnerToken") != null || form.get("temporaryLicenseToken") != null)
			throw new Refused("OEM licence token refused: this MIMB server grants no licence token");
		if (mimbHome == null)
			throw new Refused("MIMB request " + name + " is not possible: this MIMB server has no MIMB home");
		LocalMimbDriver driver = new LocalMimbDriver(mimbHome.getPath(), null, request.hasAttribute("userIdentity") ? request.getAttribute("userIdentity") : null);
		try
		{
			switch (name)
			{
				case "GetBridgeListRequest":
				{
					GetBridgeListResponse list = driver.getBridgeList(DirectionType.fromString(request.getAttribute("direction")));
					StringBuilder sb = new StringBuilder("<GetBridgeListResponse xmlns=\"" + NS_MIMB + "\"" + attr(request, "direction") + attr(request, "specification")
							+ attr(request, "userIdentity") + attr(request, "language") + ">");
					for (BridgeType bridge : list.getBridge())
						sb.append("<Bridge bridgeIdentifier=\"" + XmlUtil.escapeXml(bridge.getBridgeIdentifier()) + "\" direction=\"" + bridge.getDirection() + "\"><DisplayName bridgeDisplayName=\""
								+ XmlUtil.escapeXml(bridge.getDisplayName().getBridgeDisplayName()) + "\" lastUsed=\"" + bridge.getDisplayName().getLastUsed() + "\"/>"
								+ specification(bridge.getSpecification()) + "</Bridge>");
					return sb.append("</GetBridgeListResponse>").toString();
				}
				case "GetBridgeSpecsRequest":
				{
					StringBuilder sb = new StringBuilder("<GetBridgeSpecsResponse xmlns=\"" + NS_MIMB + "\">");
					GetBridgeSpecsResponseModelBridge[] specs = driver.getBridgeSpecs().getModelBridge();
					for (int i = 0; specs != null && i < specs.length; i++)
					{
						GetBridgeSpecsResponseModelBridgeBridge b = specs[i].getBridge();
						sb.append("<ModelBridge><Bridge id=\"" + XmlUtil.escapeXml(b.getId()) + "\" displayName=\"" + XmlUtil.escapeXml(b.getDisplayName()) + "\" direction=\"" + b.getDirection()
								+ "\" isEnabled=\"" + b.isIsEnabled() + "\" isWindowsOnly=\"" + b.isIsWindowsOnly() + "\" isRepositoryMultiModel=\"" + b.isIsRepositoryMultiModel()
								+ "\"/><Vendor name=\"" + XmlUtil.escapeXml(specs[i].getVendor().getName()) + "\"/><Tool name=\"" + XmlUtil.escapeXml(specs[i].getTool().getName()) + "\" versions=\""
								+ XmlUtil.escapeXml(specs[i].getTool().getVersions()) + "\" web=\"" + XmlUtil.escapeXml(specs[i].getTool().getWeb()) + "\"/><Methodology summary=\""
								+ XmlUtil.escapeXml(specs[i].getMethodology().getSummary()) + "\"/></ModelBridge>");
					}
					return sb.append("</GetBridgeSpecsResponse>").toString();
				}
				case "GetBridgeInformationRequest":
					return information(driver.getBridgeInfo(request.getAttribute("bridgeIdentifier"), DirectionType.fromString(request.getAttribute("direction"))));
				case "StartMimbRequest":
				{
					Element run = XmlUtil.getFirstElement(request, "RunMimbRequest");
					Element in = XmlUtil.getFirstElement(run, "Import");
					Element out = XmlUtil.getFirstElement(run, "Export");
					ResetCacheType resetCache = run.hasAttribute("resetCache") ? ResetCacheType.fromString(run.getAttribute("resetCache")) : ResetCacheType.KEEP;
					ValidationLevelType level = ValidationLevelType.fromString(run.getAttribute("validationLevel"));
					return start((d, log) -> d.executeImportExport(in.getAttribute("bridgeIdentifier"), null, parameters(in), false, out.getAttribute("bridgeIdentifier"),
							null, parameters(out), false, resetCache, level, log, number(run, "logLevel", 0)));
				}
				case "StartTestRequest":
				{
					Element test = XmlUtil.getFirstElement(request, "TestMimbRequest");
					return start((d, log) -> d.test(test.getAttribute("bridgeIdentifier"), DirectionType.fromString(test.getAttribute("direction")), null,
							parameters(test), false, log, number(test, "logLevel", 0)));
				}
				case "StartBrowseRequest":
				{
					Element browse = XmlUtil.getFirstElement(request, "BrowseRequest");
					return start((d, log) -> d.browse(browse.getAttribute("bridgeIdentifier"), DirectionType.fromString(browse.getAttribute("direction")), null,
							parameters(browse), browse.getAttribute("browseParameterIdentifier"), false, browse.getAttribute("file"), log, number(browse, "logLevel", 0)));
				}
				case "GetMimbExecutionStatusRequest":
				{
					Run run = run(request);
					int wait = number(request, "waitForSecondsIfRunning", 0);
					if (wait > 0)
						run.thread.join(wait * 1000L);
					boolean running = run.thread.isAlive();
					String log;
					synchronized (run)
					{
						int maxLines = number(request, "maxLogLines", Integer.MAX_VALUE);
						log = logLines(run.logFile, run.linesRead, maxLines, MessageLiteral.DEBUG);
						run.linesRead = (int) Math.min(Files.readAllLines(run.logFile.toPath(), StandardCharsets.UTF_8).size(), (long) run.linesRead + maxLines);
					}
					return "<GetMimbExecutionStatusResponse xmlns=\"" + NS_MIMB + "\" isRunning=\"" + running + "\" isSuccessful=\"" + run.successful + "\"><Log" + log
							+ "</Log></GetMimbExecutionStatusResponse>";
				}
				case "StopMimbExecutionRequest":
				{
					Run run = run(request);
					run.abort = true;
					run.thread.interrupt();
					run.thread.join();
					return "<StopMimbExecutionResponse xmlns=\"" + NS_MIMB + "\" status=\"" + MimbExecutionState.STOPPED + "\"/>";
				}
			}
		}
		catch (MimbErrorResponse e)
		{
			StringBuilder sb = new StringBuilder();
			MessageType[] messages = e.getLog() != null ? e.getLog().getMessage() : null;
			for (int i = 0; messages != null && i < messages.length; i++)
				sb.append(sb.length() > 0 ? "\n" : "").append(messages[i].get_value());
			throw new Refused(sb.length() > 0 ? sb.toString() : e.getErrorCode());
		}
		throw new Refused("MIMB request " + name + " is not possible: this MIMB server does not run it");
	}

	/** A run of the local engine on a LocalMimbDriver of its own. */
	private interface Job
	{
		boolean run(LocalMimbDriver driver, Log log) throws Exception;
	}

	/**
	 * A bridge run started by /mimb: its thread, its log file (one XmlLogEventHandler line a message), the number of log lines the
	 * status calls gave, and its outcome. It is the environment of its driver, whose waits stop when the run is aborted.
	 */
	private class Run implements Log, InterruptibleEnvironment
	{
		final File logFile;
		final XmlLogEventHandler handler;
		Thread thread;
		int linesRead = 0;
		volatile boolean successful = false;
		volatile boolean abort = false;

		Run() throws IOException
		{
			logFile = File.createTempFile("mimb-run", ".log", root);
			handler = new XmlLogEventHandler(new PrintStream(new FileOutputStream(logFile, true), true, "UTF-8"));
		}

		public void printMimbLog(LogType log)
		{
			for (int i = 0; log.getMessage() != null && i < log.getMessage().length; i++)
			{
				MessageType message = log.getMessage()[i];
				LogEvent event = new LogEvent(message.get_value(), MessageLiteral.getLevelByName(String.valueOf(message.getType())), message.getCode(),
						message.getStackTrace());
				event.setTimestamp(message.getTimestamp().getTimeInMillis());
				event.setThreadId(message.getThreadId());
				handler.log(event);
			}
		}

		public boolean isAbortRequested()
		{
			return abort;
		}
	}

	private final Map<String, Run> runs = new ConcurrentHashMap<String, Run>();
	private final AtomicInteger lastRun = new AtomicInteger();

	/**
	 * Starts a job on a thread of its own.
	 * 
	 * @return the StartMimbResponse with the numeric process id of the run and the handle of its log file
	 */
	private String start(Job job) throws IOException
	{
		Run run = new Run();
		LocalMimbDriver driver = new LocalMimbDriver(mimbHome.getPath(), null);
		driver.setEnvironment(run);
		String id = String.valueOf(lastRun.incrementAndGet());
		runs.put(id, run);
		run.thread = new Thread(() -> {
			try
			{
				run.successful = job.run(driver, run);
			}
			catch (Exception e)
			{
				run.handler.log(new LogEvent(String.valueOf(e.getMessage()), MessageLiteral.ERROR, null, null));
			}
		}, "mimb-run-" + id);
		run.thread.start();
		return "<StartMimbResponse xmlns=\"" + NS_MIMB + "\" logFileHandle=\"" + register(run.logFile) + "\" mimbProcessId=\"" + id + "\"/>";
	}

	private Run run(Element request) throws Refused
	{
		Run run = runs.get(request.getAttribute("mimbProcessId"));
		if (run == null)
			throw new Refused("Unknown MIMB process " + request.getAttribute("mimbProcessId"));
		return run;
	}

	/**
	 * @return the values of the BridgeParameter elements of a bridge run configuration, by parameter id
	 */
	private static Map<String, String> parameters(Element bridge)
	{
		Map<String, String> parameters = new HashMap<String, String>();
		for (Element parameter : XmlUtil.getChildElements(bridge, "BridgeParameter"))
			parameters.put(parameter.getAttribute("bridgeParameterIdentifier"), parameter.getTextContent());
		return parameters;
	}

	private static String information(GetBridgeInformationResponse info)
	{
		StringBuilder sb = new StringBuilder("<GetBridgeInformationResponse xmlns=\"" + NS_MIMB + "\" bridgeIdentifier=\"" + XmlUtil.escapeXml(info.getBridgeIdentifier())
				+ "\" direction=\"" + info.getDirection() + "\" language=\"" + XmlUtil.escapeXml(info.getLanguage()) + "\" bridgeDisplayName=\"" + XmlUtil.escapeXml(info.getBridgeDisplayName())
				+ "\" description=\"" + XmlUtil.escapeXml(info.getDescription()) + "\">" + specification(info.getSpecification()));
		for (GetBridgeInformationResponseBridgeParameter p : info.getBridgeParameter())
		{
			sb.append("<BridgeParameter bridgeParameterIdentifier=\"" + XmlUtil.escapeXml(p.getBridgeParameterIdentifier()) + "\" displayName=\"" + XmlUtil.escapeXml(p.getDisplayName())
					+ "\" type=\"" + p.getType() + "\" mandatory=\"" + p.isMandatory() + "\" description=\"" + XmlUtil.escapeXml(p.getDescription()) + "\" transferable=\""
					+ p.isTransferable() + "\" openMode=\"" + p.getOpenMode() + "\"><DefaultValue>" + XmlUtil.escapeXml(p.getDefaultValue().get_value()) + "</DefaultValue>");
			for (String extension : p.getFileExtension())
				sb.append("<FileExtension>" + XmlUtil.escapeXml(extension) + "</FileExtension>");
			for (GetBridgeInformationResponseBridgeParameterPossibleValue value : p.getPossibleValue())
				sb.append("<PossibleValue identifier=\"" + XmlUtil.escapeXml(value.getIdentifier()) + "\">" + XmlUtil.escapeXml(value.get_value()) + "</PossibleValue>");
			if (p.getSavedValue() != null && p.getSavedValue().get_value() != null)
				sb.append("<SavedValue>" + XmlUtil.escapeXml(p.getSavedValue().get_value()) + "</SavedValue>");
			for (BridgeParameterValue value : p.getHistoricalValue())
				sb.append("<HistoricalValue>" + XmlUtil.escapeXml(value.get_value()) + "</HistoricalValue>");
			sb.append("</BridgeParameter>");
		}
		return sb.append("</GetBridgeInformationResponse>").toString();
	}

	private static String specification(BridgeSpecificationType spec)
	{
		return "<Specification isMultiModel=\"" + spec.isIsMultiModel() + "\" methodology=\"" + XmlUtil.escapeXml(spec.getMethodology()) + "\" productCompany=\""
				+ XmlUtil.escapeXml(spec.getProductCompany()) + "\" productName=\"" + XmlUtil.escapeXml(spec.getProductName()) + "\" productVersion=\"" + XmlUtil.escapeXml(spec.getProductVersion())
				+ "\" productWeb=\"" + XmlUtil.escapeXml(spec.getProductWeb()) + "\" version=\"" + XmlUtil.escapeXml(spec.getVersion()) + "\"/>";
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

	private static String attr(Element element, String name)
	{
		return element.hasAttribute(name) ? " " + name + "=\"" + XmlUtil.escapeXml(element.getAttribute(name)) + "\"" : "";
	}
}

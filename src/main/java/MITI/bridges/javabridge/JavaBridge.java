/*
 * Runs one bridge operation in its own JVM. main reads its settings either from a run XML file
 * (-r) or from separate command-line options, loads the named JavaBridge subclass by reflection
 * and sends Import, Export, Test or Browse to the private run methods. Each run method checks
 * which capability interface the bridge instance implements, calls it, and reads or writes the MIX
 * file through MIRMixManager. The static option fields and cppOrigin are shared state that main
 * fills before any bridge code runs, so generateMetadataOrigin reflects run XML values only after
 * main has parsed them. Results are reported through the process exit status and XML log events on
 * standard error.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.VersionNumber;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.Option;
import MITI.util.cmd.RepeatableOption;
import MITI.util.cmd.TypedOption;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Base class for Java bridges.
 */
public abstract class JavaBridge
{
	/**
	 * Static options are filled in place by CommandLineParser.process in main and read back there
	 * through isSet and the typed getters.
	 */
	private static HelpOption
			helpOption = new HelpOption();
	/**
	 * When -r is set, main reads no -c, -x, -b, -f, -o, -v or -rc value and takes every setting
	 * from the run XML instead.
	 */
	private static Option
			mimbXmlOption = new Option(
					new String[]{"-r", "--runXml"},
					MBCM.PARAM_DESCR_R.toString(),
					TypedOption.Type.FILE),
			mirXmlOption = new Option(
					new String[]{"-f", "--mirFile"},
					MBCM.PARAM_DESCR_F.toString()),
			bridgeClassOption = new Option(
					new String[]{"-c", "--bridgeClass"},
					MBCM.PARAM_DESCR_C.toString()),
			bridgeCommandOption = new Option(
					new String[]{"-x", "--executeCommand"},
					MBCM.PARAM_DESCR_X.toString()),
			bridgeBrowsingParameterIdOption = new Option(
					new String[]{"-b", "--browseParameter"},
					MBCM.PARAM_DESCR_B.toString()),
			validationLevelOption = new Option(
					new String[]{"-v", "--validation"},
					MBCM.PARAM_DESCR_V.toString()),
			resetCacheOption = new Option(
					new String[]{"-rc", "--resetCache"},
					MBCM.PARAM_DESCR_RC.toString(),
					TypedOption.Type.INT);

	/**
	 * May be given several times, each value in key=value form; main splits each one into the
	 * bridge option map.
	 */
	private static RepeatableOption
			bridgeParameterOption = new RepeatableOption(
					new String[]{"-o", "--bridgeOption"},
					MBCM.PARAM_DESCR_O.toString());

	// metadata origin filled from the run XML in main()
	private static MIRMetadataOrigin cppOrigin = new MIRMetadataOrigin();

	/**
	 * A bridge without ModelTest passes the Test command by default, so main ends with status 0
	 * for it.
	 */
	private boolean runTest(BridgeOptions options) throws MIRException
	{
		if(this instanceof ModelTest)
			return ((ModelTest) this).test(options);
		else
			return true;
	}
	
	/**
	 * Imports a model into a MIX file.
	 * 
	 * @param fileName  path of the file to create
	 * @param options   bridge-specific parameters
	 * @throws MIRException if an error occurs during the import or validation phase
	 */
	private void runImport(String fileName, BridgeOptions options) throws MIRException
	{
		File file = new File(fileName);
		MIRMixManager mixManager = new MIRMixManager(MIRLogger.getLogger(), file);
		
		MIRModel model = null;
		// ModelImport is checked before MultiModelImport, so a bridge implementing both runs the
		// single-model variant; only the multi-model variant receives the mix manager, which is
		// why it is created before the import.
		if (this instanceof ModelImport)
			model = ((ModelImport) this).run(options);
		else if (this instanceof MultiModelImport)
			model = ((MultiModelImport) this).run(options, mixManager);
		else
			throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(getClass().getSimpleName(), "import"));

		// The null check comes before validation so MIRValidation is never handed a null model.
		if (model == null)
			throw new MIRException(MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.getMessage("Input model is null"));

		// Validation uses the default level, which main may already have set from -v or the
		// validationLevel attribute; a failure throws before writeFile is reached.
		if (!MIRValidation.validate(model, MIRValidationLevel.getDefaultLevel(), MIRLogger.getLogger()))
			throw new MIRException(MBCM.ERR_VALIDATION_ERROR.getMessage());
		
		// Stays null for bridges without ModelChecksum and is passed to writeFile as null.
		MixChecksum checksum = null;
		if (this instanceof ModelChecksum)
			checksum = ((ModelChecksum) this).compute(model);

		mixManager.writeFile(file, model, checksum);
	}

	/**
	 * Exports a model from a MIX file.
	 * 
	 * @param fileName  path of the MIX file to read
	 * @param options   bridge-specific parameters
	 * @throws MIRException if an error occurs during the export phase
	 */
	private void runExport(String fileName, BridgeOptions options) throws MIRException
	{
		File file = new File(fileName);
		MIRMixManager mixManager = new MIRMixManager(MIRLogger.getLogger(), file);
		
		MIRModel model = mixManager.readFile(file);
		if (model == null)
			throw new MIRException(MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.getMessage("Input model is null"));

		// Dispatch needs both a matching model type and a matching capability: a store model needs
		// ModelExport and a directory structure model needs MultiModelExport. Any other pairing,
		// such as a store model read by a bridge that only implements MultiModelExport, throws the
		// unsupported-operation error.
		if (model instanceof MIRStoreModel && this instanceof ModelExport)
			((ModelExport) this).run((MIRStoreModel) model, options, mixManager);
		else if (model instanceof MIRDirectoryStructureModel && this instanceof MultiModelExport)
			((MultiModelExport) this).run((MIRDirectoryStructureModel) model, options, mixManager);

		else
			throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(getClass().getSimpleName(), "export"));
	}

	/**
	 * Browses a model and save it as a MIX file.
	 * 
	 * @param fileName  path of the file to create
	 * @param options   bridge-specific parameters
	 * @throws MIRException if an error occurs during the browse phase
	 */
	private void runBrowse(String fileName, BridgeOptions options, String browseParameter) throws MIRException
	{
		// The capability check comes first, so an unsupported bridge fails before a mix manager is
		// set up for the output file.
		if (!(this instanceof Browse))
			throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(getClass().getSimpleName(), "browse"));

		File file = new File(fileName);
		MIRMixManager mixManager = new MIRMixManager(MIRLogger.getLogger(), file, (byte) 2);
		
		MIRDirectoryStructureModel model = ((Browse) this).browse(browseParameter, options);
		if (model == null)
			throw new MIRException(MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.getMessage("Input model is null"));

		mixManager.writeFile(file, model);
	}
	
	/**
	 * Generates a MIRMetadataOrigin to identify the source bridge. Includes version information
	 * (version, build date, etc.) from the bridge's JAR file.
	 *
	 * @param bridgeClass	the bridge's Java class (subclass of JavaBridge)
	 * @return the metadata origin
	 */
	public static MIRMetadataOrigin generateMetadataOrigin(Class<? extends JavaBridge> bridgeClass)
	{
		// Copies the origin main built from the run XML, then extends it with this class's JAR
		// details; on the command-line path the copy holds whatever a fresh MIRMetadataOrigin
		// holds.
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setFrom(cppOrigin);
		
		// append information for Java bridges
		VersionInfo info = VersionInfo.loadMitiJar(bridgeClass);
		if (info != null)
		{
			// Both fields are extended rather than replaced: for example, bridge name N with
			// component C becomes "N; JAR C". When VersionInfo is null, the copy is returned as
			// is.
			origin.setBridgeName(cppOrigin.getBridgeName() + "; JAR " + info.getComponent());
			origin.setBridgeVersion(cppOrigin.getBridgeVersion() + "; JAR " + info.getVersionString() + " build " + info.getDate());
		}
		
		return origin;
	}
	
	/**
	 * Generates a MIRMetadataOrigin for the class of this bridge.
	 */
	public MIRMetadataOrigin generateMetadataOrigin()
	{
		// Uses the runtime class, so a subclass reports its own JAR rather than the one holding
		// JavaBridge.
		return generateMetadataOrigin(getClass());
	}
	
	/**
	 * main parses argv against this array and printUsage lists the same array, so a new option
	 * must be added both as a field and here.
	 */
	private static CommandLineOption[] options =
			{
					helpOption,
					mimbXmlOption,
					mirXmlOption,
					bridgeClassOption,
					bridgeCommandOption,
					bridgeBrowsingParameterIdOption,
					bridgeParameterOption,
					validationLevelOption,
					resetCacheOption,
			};

	/**
	 * Displays usage information.
	 */
	private static void printUsage()
	{
		System.out.println(MBCM.TITLE1.toString());
		System.out.println(MBCM.TITLE2.toString());
		CommandLineParser.printUsage(options, System.out);
	}
	
	/**
	 * Display java info and check for sufficiently recent version.
	 */
	private static void  printJavaInfo(VersionNumber minimalVersion)
	{
		MBCM.MSG_STARTING_JVM.log(
				MachineInfo.getJavaVersion(),
				MachineInfo.getJavaHome(),
				MachineInfo.getJavaMemory(),
				MachineInfo.getJavaOptions());


		VersionNumber javaVersion = VersionNumber.parse(System.getProperty("java.version"));
		// Versions are compared through VersionNumber; an older JVM is logged and the process
		// exits with status 1, and in main this happens before the bridge class is loaded.
		if (javaVersion.compareTo(minimalVersion) < 0)
		{
			MBCM.MINIMUM_JAVA_VERSION_ERROR.log(javaVersion.toString(), minimalVersion.toString());
			System.exit(1);
		}		
	}
	
	/** Print version information */
	public static void printVersionInfo(Class<?>[] classes, MIRLogger logger)
	{
		// Groups component JAR names by build version. TreeMap keeps the keys sorted, so the
		// output order is stable and the empty key, used for JARs without a version string, comes
		// first.
		TreeMap<String, String> buildVersions = new TreeMap<String, String>();
		for (Class<?> clazz : classes)
		{
			// get version information
			VersionInfo info = VersionInfo.loadMitiJar(clazz);
			
			// ignore missing information (note: getVersionString() may be null!)
			if (info == null || info.getComponent() == null)
				continue;
			
			String fileWithVersion = info.getComponent() + ".jar";
			// A missing version string yields the empty key and no date is appended; otherwise the
			// date is appended with its last nine characters removed.
			String buildVersion = (info.getVersionString() != null)? info.getVersionString() : "";
			
			// append build date
			if (info.getVersionString() != null && info.getDate() != null)
				buildVersion += " - " + info.getDate().substring(0, info.getDate().length() - 9);
			
			// Components sharing one key are joined into one list: for example, A then B with
			// equal version and date map that key to "A.jar, B.jar".
			String oldList = buildVersions.get(buildVersion);
			String newList = (oldList == null)? fileWithVersion : oldList + ", " + fileWithVersion;
			buildVersions.put(buildVersion, newList);
		}
		
		for (String buildVersion : buildVersions.keySet())
		{
			String list = buildVersions.get(buildVersion);
			if (buildVersion.isEmpty())
				BLIB.MITI_COMPONENT_EMPTY_BUILD_VERSION.log(logger, list);
			else
				BLIB.MITI_COMPONENT_BUILD_VERSION.log(logger, buildVersion, list);
		}
	}
	
	/** Print version information */
	public static void printVersionInfo(String[] classNames, MIRLogger logger)
	{
		List<Class<?>> classes = new ArrayList<Class<?>>(); 
		
		for (String className : classNames)
		{
			Class<?> clazz = null;
			try
			{
				// Class.forName also initializes the class, which is why initialization failures
				// are caught alongside loading failures; any such class is left out of the report.
				clazz = Class.forName(className);
			}
			catch (ExceptionInInitializerError ex)
			{
				// classes failing to initialize are skipped
			}
			// classes that cannot be loaded are skipped
			catch (LinkageError ex) {}
			catch (ClassNotFoundException ex) {}
			if (clazz != null)
				classes.add(clazz);
		}
		
		Class<?>[] array = new Class<?>[classes.size()];
		classes.toArray(array);
		
		printVersionInfo(array, logger);
	}
	

	/**
	 * Runs a Java bridge command (import, export, test or browse).
	 */
	public static void main(String[] argv)
	{
		// The XML handler replaces all existing handlers before anything is logged, so every later
		// MIRLogger event goes to standard error as XML.
		XmlLogEventHandler xmlLogHandler = new XmlLogEventHandler(System.err);

		MIRLogger.getLogger().removeAllHandlers();
		MIRLogger.getLogger().addHandler(xmlLogHandler);

		String bridgeClass = null;
		// On the run-XML path the root element name overwrites this default, and on the
		// command-line path the -x value replaces it.
		String bridgeCommand = "Import";
		File fileToImport = null;
		HashMap<String, String> bridgeOptions = new HashMap<String, String>();
		String bridgeBrowsingParameterId = null;
		// This minimum holds unless the run XML supplies a javaVersion attribute.
		VersionNumber minimalJavaVersion = VersionNumber.parse("1.5");
		
		// Enable debugging if MITI_DEBUG_MIMB is ON.
		if ("ON".equals(System.getenv().get("MITI_DEBUG_MIMB")))
			MIRModelBridgeInterface.setUseCppDebugStop(true);

		try
		{
			CommandLineParser.process(argv, 0, options);
		}
		catch(IllegalArgumentException ex)
		{
			System.err.println(ex.getMessage());
			// On a parse error the JVM details are still logged and checked against the default
			// minimum, then usage is printed and the process exits with status 1.
			printJavaInfo(minimalJavaVersion);
			printUsage();
			System.exit(1);
		}
		
		// command line parsing done. first check for help option
		if (helpOption.isSet()) 
		{
			printUsage();
			System.exit(0);
		}
		else
		{
			if(mimbXmlOption.isSet())
			{
				try
				{
					// external entities are not resolved when reading the run XML
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setExpandEntityReferences(false);
					Document document = factory.newDocumentBuilder().parse(mimbXmlOption.getFileValue());
					Element documentElement = document.getDocumentElement();
					// The root element name is the command, so a root named Export selects
					// runExport; the match further down ignores case.
					bridgeCommand = documentElement.getNodeName();
					// Slashes become dots, so a class written as a/b/C resolves as a.b.C.
					bridgeClass = documentElement.getAttribute("bridge").replace("/",".");
					fileToImport = new File(documentElement.getAttribute("file"));
					String validationLevelName = documentElement.getAttribute("validationLevel");
					if(validationLevelName != null && validationLevelName.length() > 0)
						MIRValidationLevel.setDefaultLevel(MIRValidationLevel.getByName(validationLevelName));
					// DOM getAttribute returns an empty string, not null, for a missing attribute,
					// so this value is not null on this path.
					bridgeBrowsingParameterId = documentElement.getAttribute("browseParameter");
					if (documentElement.hasAttribute("javaVersion"))
						minimalJavaVersion = VersionNumber.parse(documentElement.getAttribute("javaVersion"));

					// bit 1 resets the XMI cache, bit 2 the native cache
					String resetCache = documentElement.getAttribute("resetCache");
					// For example, resetCache="3" sets both flags, "2" sets only the native one
					// and "0" sets neither.
					if(resetCache != null && resetCache.length() > 0)
					{
						int resetCacheType = Integer.parseInt(resetCache);
						if((resetCacheType & 1) == 1)
							MIMBCache.setResetXmiCache(true);
						if((resetCacheType & 2) == 2)
							MIMBCache.setResetNativeCache(true);
					}

					// get metadata origin
					cppOrigin.setVendorName(documentElement.getAttribute("vendorName"));
					cppOrigin.setToolName(documentElement.getAttribute("toolName"));
					cppOrigin.setToolVersion(documentElement.getAttribute("toolVersion"));
					cppOrigin.setFormatVersion(documentElement.getAttribute("formatVersion"));
					cppOrigin.setBridgeName(documentElement.getAttribute("bridgeName"));
					cppOrigin.setBridgeVersion(documentElement.getAttribute("bridgeVersion"));
					
					// getElementsByTagName matches descendants at any depth, not only direct
					// children; a name seen twice keeps its last value in the map.
					NodeList parameters = documentElement.getElementsByTagName("BridgeParameter");
					for(int i = 0; i < parameters.getLength(); i++)
					{
						Node node = parameters.item(i);
						Element element = (Element)node;
						String key = element.getAttribute("name");
						String value = null;
						try
						{
							value = element.getTextContent();
						}
						catch(AbstractMethodError ame)
						{
							// DOM implementation without getTextContent(): use the first child's value
							Node childNode = element.getFirstChild();
							if(childNode != null)
								value = childNode.getNodeValue();
						}
						
						// Decoding applies only when encoded is exactly "true"; any other value,
						// or a missing attribute, leaves the text as read.
						String encoded = element.getAttribute("encoded");
						if("true".equals(encoded))
							value = MIRBridgeLib.decodeMIRString(value);
						
						bridgeOptions.put(key, value);
					}
				}
				catch (ParserConfigurationException exception)
				{
					// Parse and read failures are rethrown unchecked and are not caught in main,
					// so they leave main as an uncaught exception rather than through a logged
					// exit.
					throw new IllegalArgumentException(exception);
				}
				catch (SAXException exception)
				{
					throw new IllegalArgumentException(exception);
				}
				catch (IOException exception)
				{
					throw new IllegalArgumentException(exception);
				}

			}
			else
			{
				bridgeClass = bridgeClassOption.getStringValue();
				bridgeCommand = bridgeCommandOption.getStringValue();
				bridgeBrowsingParameterId = bridgeBrowsingParameterIdOption.getStringValue();

				if (mirXmlOption.isSet())
					fileToImport = mirXmlOption.getFileValue();

				for (String parameter : (Collection<String>) (Collection) bridgeParameterOption.getValues())
				{
					// Only the first "=" splits the parameter and both parts are trimmed: "x =
					// a=b" gives key "x" and value "a=b". A repeated key keeps its last value.
					int separatorPosition = parameter.indexOf("=");
					
					// A position below 1 means there is no "=" (-1) or the key is empty (0); both
					// cases reject the parameter.
					if (separatorPosition < 1)
						throw new IllegalArgumentException(MBCM.INVALID_PARAM_FORMAT.getMessage(parameter));
					
					bridgeOptions.put(parameter.substring(0,separatorPosition).trim(),
							parameter.substring(separatorPosition+1).trim());
				}

				if (validationLevelOption.isSet())
					MIRValidationLevel.setDefaultLevel(MIRValidationLevel.getByName(validationLevelOption.getStringValue()));

				if (resetCacheOption.isSet())
				{
					int resetCacheType = resetCacheOption.getIntValue();
					if((resetCacheType & 1) == 1)
						MIMBCache.setResetXmiCache(true);
					if((resetCacheType & 2) == 2)
						MIMBCache.setResetNativeCache(true);
				}
			}
		}

		// Both checks exit with -1 before the JVM check and before any bridge class is loaded.
		if (bridgeClass == null)
		{
			MBCM.ERR_MISSING_REQUIRED_PARAMETER.log("bridgeClass");
			System.exit(-1);
			return;
		}
		else if (bridgeCommand == null)
		{
			MBCM.ERR_MISSING_REQUIRED_PARAMETER.log("command");
			System.exit(-1);
			return;
		}
		
		// some basic information
		printJavaInfo(minimalJavaVersion);
		
		try
		{
			MBCM.DBG_LOADING_JAVA_BRIDGE_CLASS.log(bridgeClass);
			Class<?> clazz = Class.forName(bridgeClass);

			try
			{
				// print version information
				String[] classNames = {
						bridgeClass,
						"MITI.bridges.javabridge.JavaBridge",
						"MITI.sdk.MIRObject",
						"MITI.util.VersionInfo",
						"MITI.bridges.profiles.ProfileIds",
						"MITI.expression.analyzer.MIRExpressionAnalyzer",
						"MITI.EtlBridgeLib.DesignTreeProcessor",
						};
				
				// Versions are logged after the bridge class loads but before it is instantiated,
				// so they appear even if construction fails.
				printVersionInfo(classNames, MIRLogger.getLogger());
				
				// newInstance needs an accessible no-argument constructor; its failures are caught
				// below and end the process with status 1.
				JavaBridge bridge = (JavaBridge) clazz.newInstance();

				// Each map entry is added once; HashMap iteration follows no particular order.
				BridgeOptions options = new BridgeOptions();
				for(Map.Entry<String, String> optionEntry : bridgeOptions.entrySet())
					options.addOption(optionEntry.getKey(), optionEntry.getValue());
				
				// A command matching none of the four names runs nothing and reaches the exit with
				// status 0.
				if (bridgeCommand.equalsIgnoreCase("Import"))
				{
					if (fileToImport == null)
					{
						MBCM.ERR_MISSING_REQUIRED_PARAMETER.log("file");
						System.exit(-1);
						return;
					}
					else
					{
						bridge.runImport(fileToImport.getAbsolutePath(), options);
					}
				}
				else if (bridgeCommand.equalsIgnoreCase("Export"))
				{
					if (fileToImport == null)
					{
						MBCM.ERR_MISSING_REQUIRED_PARAMETER.log("file");
						System.exit(-1);
						return;
					}
					else
					{
						bridge.runExport(fileToImport.getAbsolutePath(), options);
					}
				}
				else if (bridgeCommand.equalsIgnoreCase("Test"))
				{
					if (!bridge.runTest(options))
					{
						System.exit(1);
						return;
					}
				}
				else if (bridgeCommand.equalsIgnoreCase("Browse"))
				{
					if (fileToImport == null)
					{
						MBCM.ERR_MISSING_REQUIRED_PARAMETER.log("file");
						System.exit(-1);
						return;
					}
					else
					{
						bridge.runBrowse(fileToImport.getAbsolutePath(), options, bridgeBrowsingParameterId);
					}
				}
			}
			catch (Exception | Error ex)
			{
				// Any exception or error from version logging, construction or the run methods is
				// logged together with the throwable, and the process ends with status 1.
				MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(ex, ex.toString());
				System.exit(1);
			}
		}
		catch (ClassNotFoundException ex)
		{
			// Reached only when loading the bridge class itself fails, since the inner handler
			// catches everything after Class.forName.
			MBCM.COULD_NOT_LOAD_JAVA_CLASS.log(bridgeClass);
			MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(ex, ex.toString());
			System.exit(1);
		}
		catch (LinkageError ex)
		{
			MBCM.COULD_NOT_LOAD_JAVA_CLASS.log(bridgeClass);
			MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(ex, ex.toString());
			System.exit(1);
		}
		
		// The explicit exit ends the process with status 0 even if bridge code left non-daemon
		// threads running.
		System.exit(0);
	}
}

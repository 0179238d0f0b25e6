package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.JBDG;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.Exec;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionLiteral;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * The class <code>JavaBridgeExec</code> invokes the Java Bridge Controller in a separate JVM process.
 *
 *
 */
public class JavaBridgeExec extends Exec {

    public static final String JAVA_VERSION_7 = "1.7";
    public static final String JAVA_VERSION_8 = "1.8";
    private String bridgeClass;
    private Class<?> mainClass;
    private MIRLogger logger;
    private String javaExe;
    private String javaVersion;
    private ClassPath userClassPath;
    private String javaUserOptions = "";
    private List<String> javaProperties;
    private Map<String, String> userEnvironment;
    private static final String IMPORT_COMMAND = "Import";
    private static final String EXPORT_COMMAND = "Export";
    private static final String BROWSE_COMMAND = "Browse";
    private static final String TEST_COMMAND = "Test";
    private BridgeEnvironment bridgeEnvironment;

    /**
     * 
     * <p>
     * The constructor.
     *
     * @param logger 
     * @param bridgeClass 
     * @param userClassPath
     * @param bridgeEnvironment 
     * @param javaVersion
     */
    public JavaBridgeExec(MIRLogger logger, String bridgeClass, ClassPath userClassPath, BridgeEnvironment bridgeEnvironment, String javaVersion) throws MIRException {
        this.logger          = logger;
        this.userClassPath   = userClassPath;
        this.javaVersion     = javaVersion;
        this.bridgeClass     = bridgeClass;
        this.mainClass       = JavaBridge.class;
        this.javaProperties  = new ArrayList<String>();
        this.bridgeEnvironment = bridgeEnvironment;

    }

    /**
     * 
     * <p>
     * The constructor, when the Java version is not specified.
     *
     * @param logger 
     * @param bridgeClass 
     * @param userClassPath
     * @param bridgeEnvironment 
     */
    public JavaBridgeExec(MIRLogger logger, String bridgeClass, ClassPath userClassPath, BridgeEnvironment bridgeEnvironment) throws MIRException {
        // The default Java version "1.7" is only reported to the controller as the javaVersion
        // request attribute.
        this(logger, bridgeClass, userClassPath, bridgeEnvironment, JAVA_VERSION_7);
    }

    /**
     * 
     * <p>
     * Imports bridge metadata into a repository model archive.
     *
     * @param repositoryFile
     * @param options 
     * @param bridgeSpec 
     */
    public void javaImport(File repositoryFile, MimbOptions options, BridgeSpecification bridgeSpec) throws MIRException {

        // generate a metadata origin from the bridge spec, and pass that to the bridge controller
        MIRMetadataOrigin metadataOrigin = generateMetadataOrigin(bridgeSpec);
        exec(IMPORT_COMMAND, repositoryFile, options, bridgeEnvironment.getValidationLevel(), "", metadataOrigin); 
    }

    /**
     * 
     * <p>
     * Generates metadata from a repository model archive.
     *
     * @param repositoryFile
     * @param options 
     */
    public void javaExport(File repositoryFile, MimbOptions options) throws MIRException {
        // Export has no metadata origin and no validation.
        exec(EXPORT_COMMAND, repositoryFile, options, MIRValidationLevel.NONE, "", null); 
    }


    /**
     * Browse validates at the BROWSE level and forwards browseParameter, which becomes a request
     * attribute only when it is non-empty.
     */
    public void javaBrowse(File repositoryFile, MimbOptions options, BridgeSpecification bridgeSpec, String browseParameter) throws MIRException {

        // generate a metadata origin from the bridge spec, and pass that to the bridge controller
        MIRMetadataOrigin metadataOrigin = generateMetadataOrigin(bridgeSpec);
        exec(BROWSE_COMMAND, repositoryFile, options, MIRValidationLevel.BROWSE, browseParameter, metadataOrigin); 
    }

    /**
     * 
     * <p>
     * Test the connection.
     */
    public void javaTest(MimbOptions options) throws MIRException {
        exec(TEST_COMMAND, null, options, MIRValidationLevel.NONE, "", null); 
    }

    public void setJavaExe(String javaExe) {
        this.javaExe = javaExe;
    }

    public void setJavaUserOptions(String javaUserOptions) {
        this.javaUserOptions = javaUserOptions;
    }

    /**
     * 
     * <p>
     * Process MITI miscellaneous properties.
     *
     * @param options
     * @param miscOption 
     */
    public void configureMiscellaneousOptions(MimbOptions options, BridgeOptionLiteral miscOption) throws MIRException
    {
        String optionValue = options.getOptionValue(miscOption.getParameterId(), false);
        Map<String, String> miscellaneousArgs = getMiscellaneousArguments(optionValue);

        // maximum heap size (pass to "java" executable as "-Xmx" option)
        String javaHeapMaximum = miscellaneousArgs.get("-m");
        // This is appended after any -Xmx already in javaUserOptions. Since the first -Xmx wins,
        // an earlier one takes precedence over "-m".
        if (javaHeapMaximum != null && !javaHeapMaximum.isEmpty()) {
            javaUserOptions += " -Xmx" + javaHeapMaximum;
        }
        
        // advanced Java options
        String javaOptions = miscellaneousArgs.get("-j");
        if (javaOptions != null && !javaOptions.isEmpty()) {
            javaUserOptions += " " + javaOptions;
        }
        
        // environment variables for the spawned Java process
        String properties = miscellaneousArgs.get("-v");
        // Each pair from "-v" becomes an environment variable for the child. It overrides
        // same-named entries that exec sets.
        if (properties != null) {
            Map<String, String> javaProperties = getEnvVars(properties);
            for (String key : javaProperties.keySet()) {
                String value = javaProperties.get(key);
                setEnvironmentProperty(key, value);
            }
        }
    }
    
    /**
     * 
     * <p>
     * Allow the user to set an environment property when spawning the Java process.
     *
     * @param name 
     * @param value
     */
    public void setEnvironmentProperty(String name, String value)
    {
        // The map is created only on first use, and a repeated name replaces the earlier value.
        if (this.userEnvironment == null)
            this.userEnvironment = new HashMap<String, String>();
        
        this.userEnvironment.put(name, value);
    }
    
    public void addJavaProperty(String key, String value) {
        // The "-Dkey=value" string is passed as one argument and is never split, so a value may
        // contain spaces.
        addJavaProperty("-D" + key + "=" + value);
    }

    private void addJavaProperty(String property) {
        javaProperties.add(property);
    }
    
    private static final String[] MIR_JARS =
        {
                "MIRUtil.jar",
                "MIR.jar",
                "MIRBridgeConstants.jar",
                "MIRExpressionLib.jar",
                "MIRModelBridge.jar",
                "MIRModelConverter.jar",
                "MIREtlBridgeLib.jar",
                "Mimb.jar",
                "stax-1.1.1-dev.jar",
                "jsr173_1.0_api.jar",
        };
    
    private static final String[] MIR_OPTIONAL_JARS = {
        "Licensing.jar",
    };
    
    private static final String[] MITI_WEBSERVICES_JARS =
        {
                "activation.jar",
                "axis.jar",
                "commons-discovery-0.2.jar",
                "commons-logging-1.0.4.jar",
                "jaxrpc.jar",
                "mailapi_1_3_1.jar",
                "saaj.jar",
                "smtp.jar",
                "wsdl.jar"
        };

    /**
     * 
     * <p>
     * Append the MITI WebServices jars to the class path.
     */
    public void appendMitiWebServicesJars()
    {
        File webServicesDirectory = new File(bridgeEnvironment.getJavaDirectory(), "MetaIntegrationWebServices");
        // This adds to the user classpath, so it must be called before exec to take effect. The
        // jars land after any entries already present.
        if (!userClassPath.appendRelativeFilePaths(webServicesDirectory.getPath(), MITI_WEBSERVICES_JARS, logger))
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
    }

    /**
     * 
     * <p>
     * Build command line.
     *
     * @param repositoryFile the request file
     * @param options
     * @return List<String>
     * @throws MIRException 
     */
    protected List<String> buildCommandLine(File repositoryFile, MimbOptions options) throws MIRException {

        
        
        String xms = null;
        String xmx = null;

        List<String> command = new ArrayList<String>();

        // User options come before the setup's options. Since only the first -Xms/-Xmx is kept, a
        // value set here or through "-m" overrides the setup's value.
        List<String> optionElements = Exec.splitCommandLine(javaUserOptions + " " + bridgeEnvironment.getSetup().getJavaOptions());

        // go through user-specified Java options
        for (String element : optionElements)
        {
            // check if user specified -Xms, -Xmx
            if (element.startsWith("-Xms")) {
                // Only the first occurrence is kept; later -Xms values are dropped, not passed
                // through.
                if (xms == null) 
                    xms = element;
            }
            else if (element.startsWith("-Xmx")) {
                if (xmx == null) 
                    xmx = element;
            }
            
            // check if user specified JVM properties
            else if (element.startsWith("-D")) {
                // -D options go to the javaProperties field and are emitted after
                // mimb.home/mimb.data. The field keeps them, so each call adds them again.
                addJavaProperty(element);
            }
            
            // put any other args into the command array
            else {
                command.add(element);
            }
        }
        
        // Defaults apply only when no option supplied a value: 256m initial heap, and 2048m max on
        // a 64-bit JVM or 512m otherwise.
        if (xms == null)
            xms = "-Xms256m";
        command.add(xms);

        if (xmx == null) {
            // javaExe must be set before this runs. exec fills it from the setup when it is null.
            if (Exec.is64bits(new File(this.javaExe)))
                xmx = "-Xmx2048m";
            else
                xmx = "-Xmx512m";
        }
        command.add(xmx);

        
        // suspend=y makes the child JVM wait for a debugger on port 19988 before it runs. It is
        // set by MITI_DEBUG_MIMB_JAVA=ON or by the interface flag.
        if ("ON".equals(System.getenv().get("MITI_DEBUG_MIMB_JAVA"))) {
            command.add("-Xdebug");
            command.add("-Xrunjdwp:transport=dt_socket,address=19988,server=y,suspend=y");
        } else if (MIRModelBridgeInterface.getUseJavaDebugStop()) {
            command.add("-Xdebug");
            command.add("-Xrunjdwp:transport=dt_socket,address=19988,server=y,suspend=y");
        }
        
        // MITI home and data directories for Java/C++ bridges
        command.add("-Dmimb.home=" + bridgeEnvironment.getHomeDirectory().getPath());
        command.add("-Dmimb.data=" + bridgeEnvironment.getSetup().getDataDirectory().getPath());
        
        // add other properties passed to this class
        for (int i = 0; i < (this.javaProperties.size()); i++) {
            command.add(this.javaProperties.get(i));
        }
        
        command.add("-classpath");
        ClassPath classPath = new ClassPath();
        // Classpath order is MIR jars, optional jars, then the user classpath, so classes in
        // earlier entries shadow same-named ones later.
        if (!classPath.appendRelativeFilePaths(bridgeEnvironment.getJavaDirectory(), MIR_JARS, logger))
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        // Optional jars log through a null logger, so a missing Licensing.jar is silent.
        classPath.appendRelativeFilePaths(bridgeEnvironment.getJavaDirectory(), MIR_OPTIONAL_JARS, MIRLogger.getNullLogger());
        
        classPath.appendString(userClassPath.toString());
        command.add(classPath.toString());
        
        // bridge controller main class name
        command.add(this.mainClass.getName());
        
        // request file
        command.add("-r");
        // The bridge controller takes the request file through -r. repositoryFile here is the XML
        // request, not the model archive.
        command.add(repositoryFile.getPath());

        return command;
    }

    /**
     * 
     * <p>
     * Creates the Java bridge controller request file. 
     *
     * @param command 
     * @param repositoryFile 
     * @param options 
     * @param validationLevel
     * @param browseParameter 
     * @param metadataOrigin 
     * @return the request file (temporary)
     * @throws MIRException
     */
    protected File createXmlRequestFile(String command, File repositoryFile, MimbOptions options, 
            MIRValidationLevel.Enum validationLevel, String browseParameter, MIRMetadataOrigin metadataOrigin) throws MIRException {

        // create a new document builder factory and a new document builder
        DocumentBuilderFactory documentBuilderFactory = null;
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } 
        catch (ParserConfigurationException ex) {
            throw new MIRException(MIRSDK.XML_PARSER_INIT.getMessage(ex.getMessage()), ex);
        }
        
        // create the xml doc
        Document document = documentBuilder.newDocument();

        // append the root element, i.e. <Import>
        Element rootElement = document.createElement(command);
        document.appendChild(rootElement);

        // Add the bridge id as an attribute
        rootElement.setAttribute("bridge", bridgeClass);

        // add metadata origin information
        if (metadataOrigin != null) {
            rootElement.setAttribute("vendorName", metadataOrigin.getVendorName());
            rootElement.setAttribute("toolName", metadataOrigin.getToolName());
            rootElement.setAttribute("toolVersion", metadataOrigin.getToolVersion());
            rootElement.setAttribute("formatVersion", metadataOrigin.getFormatVersion());
            rootElement.setAttribute("bridgeName", metadataOrigin.getBridgeName());
            rootElement.setAttribute("bridgeVersion", metadataOrigin.getBridgeVersion());
        }
        
        // aliasId prop (bridge class name)
        rootElement.setAttribute("aliasId", bridgeClass);
        
        
        // Test passes no repository file, so its request has no file attribute.
        if (repositoryFile != null)
            rootElement.setAttribute("file", repositoryFile.getPath());
        
        String validationLevelString = validationLevel.getName();
        rootElement.setAttribute("validationLevel", validationLevelString);

        if (browseParameter != null && !browseParameter.isEmpty())
            rootElement.setAttribute("browseParameter", browseParameter);
        
        // bit 1 resets the XMI cache, bit 2 the native cache (as JavaBridge reads it)
        String resetCache = Integer.toString((MIMBCache.isResetXmiCache() ? 1 : 0) | (MIMBCache.isResetNativeCache() ? 2 : 0));

        rootElement.setAttribute("resetCache", resetCache);
        
        rootElement.setAttribute("javaVersion", javaVersion);

        
        // Add all the options as an <BridgeParameter> element 
        for (MimbOption option : options) {
            
            Element e = document.createElement("BridgeParameter");
            e.setAttribute("name", option.getName());
            
            //set element encoded if Password
            if (option.getParameter() != null && option.getParameter().getType() == Parameter.Type.PASSWORD) {
                e.setAttribute("encoded", "true");
                String value = MIRBridgeLib.encodeMIRString(option.getValue());
                XmlUtil.setElementValue(e, value);
            }
            else
                XmlUtil.setElementValue(e, option.getValue());
            
            rootElement.appendChild(e);
        }

        // The caller owns the temporary file and must delete it; exec does this in its finally
        // block.
        File requestFile = MIRBridgeLib.makeTempFile(bridgeEnvironment.getSetup().getTempDirectory(), "MJBC", ".xml");

        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer;
        try {
            transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes"); 
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            DOMSource domSource = new DOMSource(document);
            StringWriter stringWriter = new StringWriter(); 
            StreamResult streamResult = new StreamResult(stringWriter);
            try {
                // The document is serialized to a string first, then written as UTF-8 XML.
                transformer.transform(domSource, streamResult);    
                MIRBridgeLib.writeXmlFile(stringWriter.toString(), requestFile);
            } 
            catch (TransformerException | IOException ex) {
                throw new MIRException(ex);
            }
        } 
        catch (TransformerConfigurationException ex) {
            throw new MIRException(ex);
        }
        return requestFile;
    }

    /**
     * 
     * <p>
     * Forks a JVM and executes the bridge controller.
     *
     * @param command 
     * @param repositoryFile
     * @param options 
     * @param validationLevel
     * @param browseParameter
     * @param metadataOrigin 
     * @throws MIRException
     */
    protected void exec(String command, File repositoryFile, MimbOptions options, 
            MIRValidationLevel.Enum validationLevel, String browseParameter, MIRMetadataOrigin metadataOrigin) throws MIRException {

        // turn the user options into an xml file, as the bridge controller expects
        File requestFile = createXmlRequestFile(command, repositoryFile, options, validationLevel, browseParameter, metadataOrigin);

        // open a log stream for receiving output from the spawned process
        MimbUtf8PrintStream logStream = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(logger));
        
        // set the java exe setting in the bridge environment if we don't have another one
        if (javaExe == null)
            javaExe = bridgeEnvironment.getSetup().getJavaExecutable();
        
        // build the process arguments
        List<String> argumentsList = new ArrayList<String>();
        argumentsList.add(javaExe);
        argumentsList.addAll(buildCommandLine(requestFile, options));

        // log a "please wait" for the user
        JBDG.JB_STARTING_JVM_PROCESS.log(logger);
        
        // arguments as Java array
        String[] arguments = new String[argumentsList.size()];
        argumentsList.toArray(arguments);

        // execute the JVM
        int exitCode;
        File binDirectory = bridgeEnvironment.getSetup().getBinDirectory();
        Map<String, String> envMap = new HashMap<String, String>();
        envMap.put("MIR_LOG_LEVEL", Integer.toString(logger.getLevel()));
        
        //set environment variable to pass the oem caller id
        envMap.put("MITI_OEM_CALLER_ID", bridgeEnvironment.getOemToken());
        
        
        if (MIRModelBridgeInterface.getUseCppDebugStop()) {
            envMap.put("MITI_DEBUG_MIMB", "ON");
        }
        
        // User environment entries are applied last, so they can replace MIR_LOG_LEVEL,
        // MITI_OEM_CALLER_ID or MITI_DEBUG_MIMB.
        if (userEnvironment != null)
            envMap.putAll(userEnvironment);

        try {
            // The child runs in the bin directory, and its stdout and stderr both go to the logger
            // as UTF-8.
            exitCode = Exec.exec(arguments, envMap, binDirectory, logStream, logStream, FileUtil.UTF8);
        } 
        catch (IOException ex) {
            JBDG.JB_PLATFORM_ERROR.log(logger, ex, "", ex.getMessage());
            throw new MIRException(JBDG.JB_UNABLE_TO_START_JVM.getMessage(), ex);
        }
        finally {
            // The request file is removed whether the process ran or failed to start.
            requestFile.delete();
        }

        // 143 is 128+15, a termination by SIGTERM. Codes outside -6..12 get a generic log line
        // that includes the number.
        if (exitCode == 143)
            MBCM.ERR_MIMB_SIGTERM.log(logger);
        else if (exitCode < -6 || exitCode > 12)
            MBCM.ERR_MIMB_EXE.log(logger, exitCode);
        
        // Any non-zero exit fails the call, including codes that were not logged above.
        if (exitCode != 0)
            throw new MIRException(JBDG.JB_IMPORT_BRIDGE_FAILED.getMessage());
    }

    /**
     * 
     * <p>
     * Generates metadata origin information from the bridge spec.
     *
     * @param bridgeSpec 
     * @return MIRMetadataOrigin
     */
    private MIRMetadataOrigin generateMetadataOrigin(BridgeSpecification bridgeSpec) {

        // generate a metadata origin from the bridge spec
        MIRMetadataOrigin metadataOrigin = new MIRMetadataOrigin();
        metadataOrigin.setVendorName(bridgeSpec.getProductCompany());
        metadataOrigin.setToolName(bridgeSpec.getProductName());
        metadataOrigin.setToolVersion(bridgeSpec.getProductVersion());
        // Format version reuses the product version, since the spec offers no separate value.
        metadataOrigin.setFormatVersion(bridgeSpec.getProductVersion());
        metadataOrigin.setBridgeName(bridgeSpec.getBridgeId());
        metadataOrigin.setBridgeVersion(bridgeSpec.getBridgeVersion());
        return metadataOrigin;
    }

}

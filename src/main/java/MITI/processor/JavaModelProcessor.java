/*
 * Reads a run XML file named by the -r/--runXml option to get a processor class name, source and
 * destination files, a required Java version and named parameters, then loads that class by
 * reflection and calls its process method. main first routes logging as XML to standard error,
 * parses options and exits early for help. It then checks the running JVM against the required
 * version, logs component build versions and ends the JVM with exit code 0 on success or a nonzero
 * code on failure. The option objects are static fields shared by main and printUsage.
 */
package MITI.processor;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRObject;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.VersionNumber;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.MandatoryOption;
import MITI.util.cmd.TypedOption;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public abstract class JavaModelProcessor {
   
   //
   // Various command-line options needed for processing
   //
   private static HelpOption helpOption = new HelpOption();
   /**
    * The file value of this option is the run XML that main parses for every other setting.
    */
   private static MandatoryOption mimbXmlOption = new MandatoryOption(new String[]{"-r", "--runXml"}, MBCM.PARAM_DESCR_R.toString(), TypedOption.Type.FILE); 
   /**
    * Both CommandLineParser.process and printUsage read this array, so an option added here is
    * parsed and also shown in the usage text.
    */
   private static CommandLineOption[] options = new CommandLineOption[]{
      helpOption,
      mimbXmlOption, 
   };
   
   private static void printUsage() {
      System.out.println(MBCM.TITLE1.toString());
      System.out.println(MBCM.TITLE2.toString());
      
      CommandLineParser.printUsage(options, System.out);
   }
   
   
   private static void printJavaInfo(VersionNumber requiredJavaVersion) {
      MBCM.MSG_STARTING_JVM.log(
         MachineInfo.getJavaVersion(),
         MachineInfo.getJavaHome(),
         MachineInfo.getJavaMemory(),
         MachineInfo.getJavaOptions()
      );

      // compare current and required Java versions
      VersionNumber currentJavaVersion = VersionNumber.parse(System.getProperty("java.version"));
      // Only an older JVM fails: with 1.4 running and 1.5 required, compareTo is negative, so the
      // error is logged and the JVM exits with code 1; equal versions pass.
      if (currentJavaVersion.compareTo(requiredJavaVersion) < 0) {
         MBCM.MINIMUM_JAVA_VERSION_ERROR.log(currentJavaVersion.toString(), requiredJavaVersion.toString());
         System.exit(1);
      }
   }

   
   /**
    * Groups jar names by their version and date text; the TreeMap keeps those keys sorted, so the
    * log lines come out in key order.
    */
   private static void printVersionInfo(Class<?>[] versionInfoClasses) {
      // collect list of jars in each version : info
      TreeMap<String,String> versionJars = new TreeMap<String,String>();
      for (Class<?> c : versionInfoClasses) {
         VersionInfo vi = VersionInfo.loadMitiJar(c);
         if ( (vi != null) && (vi.getComponent() != null) ) {
            String jarname = vi.getComponent() + ".jar";
            String version_info = "";
            if (vi.getVersionString() != null) {
               version_info += vi.getVersionString();
               // The last nine characters of the date are dropped before it is appended after " -
               // ".
               if (vi.getDate() != null)
                  version_info += " - " + vi.getDate().substring(0, vi.getDate().length() - 9);
            }
            
            // insert into map
            String jars = versionJars.get(version_info);
            // The first jar for a version becomes the value and later jars are appended, so two
            // components A and B with the same version text give "A.jar, B.jar".
            if (jars == null)
               jars = jarname;
            else
               jars += ", " + jarname;
            versionJars.put(version_info, jars);
         }
      }
      
      // log informational messages
      for (String vid : versionJars.keySet()) {
         String jars = versionJars.get(vid);
         // An empty key means the component had no version string, which is logged with a separate
         // message.
         if (vid.isEmpty())
            BLIB.MITI_COMPONENT_EMPTY_BUILD_VERSION.log(jars);
         else
            BLIB.MITI_COMPONENT_BUILD_VERSION.log(vid, jars);
      }
   }

   
   public static void main(String[] args) {
      // configure logger 
      XmlLogEventHandler logHandler = new XmlLogEventHandler(System.err);
      // Any existing handlers are removed so that log output goes only through the XML handler on
      // standard error.
      MIRLogger.getLogger().removeAllHandlers();
      MIRLogger.getLogger().addHandler(logHandler);

      // variables needed
      String processorClassName = null;
      File srcMir = null;
      File dstMir = null;
      HashMap<String, String> processorParams = new HashMap<String, String>();
      VersionNumber requiredJavaVersion = null;
      // This minimum is used only when option parsing fails, because the run XML and its
      // javaVersion have not been read at that point.
      VersionNumber minJavaVersion = VersionNumber.parse("1.5");
      
      // parse command-line options
      try {
         // Bad or missing options throw IllegalArgumentException, which prints the message and
         // usage and exits with code 1.
         CommandLineParser.process(args, 0, options);
      }
      catch (IllegalArgumentException e) {
         System.err.println(e.getMessage());
         printJavaInfo(minJavaVersion);
         printUsage();
         System.exit(1);
      }
      
      // display usage info if help was requested
      if (helpOption.isSet()) {
         printUsage();
         System.exit(0);
      }
      
      // get processor, source and destination MIR models, plus processor
      // parameters from the run XML file
      try {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
         // do not resolve external entities
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         DocumentBuilder documentBuilder = factory.newDocumentBuilder();
         Document xmlDocument = documentBuilder.parse(mimbXmlOption.getFileValue());
         Element rootElement = xmlDocument.getDocumentElement();
         
         // get processor class name
         processorClassName = rootElement.getAttribute("processor");
         // Slash-separated names are turned into the dotted form that Class.forName expects, so
         // "a/b/C" becomes "a.b.C".
         processorClassName = processorClassName.replace("/", ".");
         
         // get source and destination files
         srcMir = new File(rootElement.getAttribute("srcFile"));
         dstMir = new File(rootElement.getAttribute("dstFile"));
         
         // get required java version
         requiredJavaVersion = VersionNumber.parse(rootElement.getAttribute("javaVersion"));
         
         // get processor parameters
         NodeList nList = rootElement.getElementsByTagName("ProcessorParameter");
         // getElementsByTagName matches descendants at any depth in document order, so a repeated
         // parameter name overwrites the earlier value in the map.
         for (int i=0; i < nList.getLength(); i++) {
            Element e = (Element)nList.item(i);
            String pid = e.getAttribute("name");
            String value = null;
            try {
               value = e.getTextContent();
            }
            catch (AbstractMethodError e2) {
               // fallback for DOM implementations without getTextContent -- note that if the value is an empty string,
               // it gets stored as a null value in the processorParams hash table
               Node child = e.getFirstChild();
               if (child != null)
                  value = child.getNodeValue();
            }
            processorParams.put(pid, value);
        }
      } 
      catch (ParserConfigurationException | SAXException | IOException e) {
         // Parse and I/O failures are rethrown unchecked, ending main through the exception rather
         // than through an exit call.
         throw new IllegalArgumentException(e);
      }
         
      // display required parameters if not set
      if (processorClassName == null) {
         MBCM.ERR_MISSING_REQUIRED_PARAMETER.log("bridgeClass");
         System.exit(-1);
      }       
      
      // display environment information
      printJavaInfo(requiredJavaVersion);
      
      // figure out what processor class we need and create an instance
      Processor processorInstance = null;
      try {
         MBCM.DBG_LOADING_JAVA_BRIDGE_CLASS.log(processorClassName);
         
         //
         // load Processor class
         //
         Class<?> processorClass = Class.forName(processorClassName);
         
         //
         // print version information
         //
         try {
            // Logs the build versions of the jars that hold these three classes.
            printVersionInfo(new Class<?>[]{Processor.class, MIRObject.class, VersionInfo.class});
            
            // create instance with parameters and process
            processorInstance = (Processor) processorClass.newInstance();
            processorInstance.process(srcMir, dstMir, processorParams);
         }
         catch (Exception | Error e) {
            // Errors are caught as well
            MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(e, e.toString());
            // Every exception or error raised while creating or running the processor is logged
            // here and ends the JVM with code 1.
            System.exit(1);
         }
      } catch (ClassNotFoundException | LinkageError e) {
         // Only failures from Class.forName reach this handler, because anything thrown inside the
         // inner try is already caught there.
         MBCM.COULD_NOT_LOAD_JAVA_CLASS.log(processorClassName);
         MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(e, e.toString());
         System.exit(1);
      } 
      
      // everything went well
      System.exit(0);     
   }
}

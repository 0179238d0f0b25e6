/*
 * Builds a Java classpath for a list of requested Eclipse plugin ids. computeEclipseClasspath
 * finds plugin files through the enabled sites of platform.xml and the feature.xml of each
 * feature; computeEclipseClasspathFromPlugins instead analyzes every entry of a plugins directory.
 * Each candidate is read from MANIFEST.MF, or from plugin.xml as a fallback, into a Plugin kept in
 * availablePlugins. computeClassPath then appends each requested plugin's path or libraries once
 * and logs required bundles that were not requested. Nothing is ever cleared, so a second call on
 * the same instance still sees the first call's requested and available plugins.
 */
package MITI.bridges.eclipselib;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class EclipseLib {
	private MIRLogger						log;

	private List<String>			 		requestedPlugins; 		// Eclipse Plugins listed by the user.
	private List<String>			 		otherDependantPlugins; 	// Eclipse Plugins not listed by the user but needed to process the Plugins above.
	private PluginCollection 				availablePlugins; 		// Eclipse Plugins available in this Eclipse installation.
	/**
	 * Keyed by path string, so a plugin file reached through several features or sites is analyzed
	 * once.
	 */
	private Set<String>						availablePluginFiles; 	// Set of Eclipse Plugin files.
	/**
	 * Holds only requested plugins, added just before their classpath is computed, so a duplicate
	 * id in the request list is appended once.
	 */
	private PluginCollection 				processedPlugins; 		// Eclipse Plugins already visited.

	private static final String		MANIFEST_MF				= "META-INF/MANIFEST.MF";
	private static final String		PLUGIN_XML				= "plugin.xml";
	
	/**
	 * Key used with getReferencedBundleProperty; "id" selects the first segment of a
	 * Require-Bundle entry rather than a key:=value directive.
	 */
	private static final String		BUNDLE_ID				= "id";
	private static final String		BUNDLE_RESOLUTION		= "resolution";

	public EclipseLib () {
		this.log = MIRLogger.getLogger();
		
		this.requestedPlugins = new ArrayList<String>();
		this.otherDependantPlugins = new ArrayList<String>();
		this.availablePlugins = new PluginCollection();
		this.availablePluginFiles = new TreeSet<String>();
		this.processedPlugins = new PluginCollection();
	}


	/** Archive Content */

	// Parse a Plugin's plugin.xml file.
	private Element parsePluginXml (InputStream pluginFile, File file){
		// Returns the root only when it is a <plugin> element; parse errors are logged and give
		// null, which analyzePlugin treats as "no plugin.xml".
		try {
			Document doc = MIRBridgeLib.parseXmlStream (pluginFile, log);

			Element pluginXmlRoot = doc.getDocumentElement ();
			if (pluginXmlRoot == null || !pluginXmlRoot.getTagName ().equals ("plugin")) {
				return null;
			}
			
			return pluginXmlRoot;
		} catch (IOException e) {
			BLIB.ERROR_PARSING_MANIFEST.log (log, e, PLUGIN_XML, file.getName ());
		} catch (ParserConfigurationException e) {
			BLIB.ERROR_PARSING_MANIFEST.log (log, e, PLUGIN_XML, file.getName ());
		} catch (SAXException e) {
			BLIB.ERROR_PARSING_MANIFEST.log (log, e, PLUGIN_XML, file.getName ());
		}
		
		return null;
	}
	
	// Analyze a Plugin's plugin.xml file (collect the jars listed as <runtime>/<library name="...">).
	private void analyzePluginXmlDependencies(Plugin plugin) {
		// Only the first <runtime> element is read; DOM getAttribute gives an empty string for a
		// missing name, so unnamed <library> entries are skipped.
		if (plugin.pluginXmlRoot != null) {
			Element pluginXmlRuntime = XmlUtil.getFirstElement (plugin.pluginXmlRoot, "runtime");
			if (pluginXmlRuntime != null) {
				ArrayList<Element> pluginClasspathLibs = XmlUtil.getChildElements (pluginXmlRuntime, "library");

				if (pluginClasspathLibs != null) {
					for (Element el : pluginClasspathLibs) {
						String jarName = el.getAttribute ("name");
						if (!jarName.isEmpty ())
							plugin.jars.add (jarName);
					}
				}
			}
		}	
	}

	/**
	 * Analyzes an Eclipse plugin content and store its meta-data.
	 * @return the plugin meta-data
	 */
	private Plugin analyzePluginManifest (Manifest mff, File file) {
		Manifest mf = mff;
		Attributes mainAttribs = mf.getMainAttributes();

		String id = getBundleSymbolicName (mf);
		String version = getBundleVersion (mf);

		Plugin pj = null;

		// Without a symbolic name the manifest cannot identify the plugin, and returning null lets
		// analyzePlugin fall back to plugin.xml.
		if (isEmpty(id)) {
			BLIB.MANIFEST_IS_MISSING_PROPERTY.log (log, MANIFEST_MF, file.getName (), "Bundle-SymbolicName");
			return null;
		}

		if (isEmpty(version)) {
			BLIB.MANIFEST_IS_MISSING_PROPERTY.log (log, MANIFEST_MF, file.getName (), "Bundle-Version");
			return null;
		}
		
		// The unpack flag is whether the plugin is a directory; computeEclipsePluginClasspath uses
		// it to choose between the whole path and its listed jars.
		pj = new Plugin (id, version, file.isDirectory (), file.getPath ());
		
		String pluginClasspath = mainAttribs.getValue ("Bundle-ClassPath");

		if (pluginClasspath != null) {
			// This is a plain comma split, unlike Require-Bundle below; each non-empty entry is
			// stored as written and is later resolved relative to the plugin directory.
			String[] pluginClasspathLibs = pluginClasspath.split(",");
			for (String libName: pluginClasspathLibs) {
				if (!libName.isEmpty()) {
					pj.jars.add (libName);
				}
			}
		}

		String bundleList = mainAttribs.getValue ("Require-Bundle");
		if (bundleList != null) {
			// Splits on commas outside quotes, so version ranges stay whole: for
			// a;bundle-version="[1.0,2.0)",b the first piece is a;bundle-version="[1.0,2.0)" and
			// the second is b.
			for (int i = 0, len = bundleList.length(); i < len; ) {
				String bundle;
				int j = findNextComma (bundleList, i);
				if (j != -1) {
					bundle = bundleList.substring (i, j);
				} else {
					bundle = bundleList.substring (i);
				}
				
				pj.bundles.add (bundle);
				
				// Adding one skips the comma; on the last piece it moves i past the end, which
				// ends the loop.
				i += bundle.length () + 1;
			}
		}
		
		return pj;
	}
	
	/**
	 * Toggles on each double quote and returns the first comma outside quotes, or -1 when none is
	 * left.
	 */
	private int findNextComma (String str, int startIndex) {
		boolean inQuotes = false;
		
		for (int i = startIndex; i < str.length (); ++i) {
			char c = str.charAt (i);
			if (c == '\"') {
				inQuotes = !inQuotes;
			} else if (c == ',' && !inQuotes) { 
				return i;
			}
		}
		
		return -1;
	}
	
	private static boolean isEmpty (String s) {
		return s == null || s.isEmpty ();
	}
	
	private String getBundleSymbolicName (Manifest mff) {
		Manifest mf = mff;
		
		Attributes mainAttribs = mf.getMainAttributes ();
		String bundleSymbolicName = mainAttribs.getValue ("Bundle-SymbolicName");
		if (bundleSymbolicName != null) {
			// Drops directives after the first semicolon, e.g. "org.foo; singleton:=true" becomes
			// "org.foo".
			int i = bundleSymbolicName.indexOf (";");
			if (i != -1) {
				bundleSymbolicName = bundleSymbolicName.substring(0, i);
			}
		}
		
		return bundleSymbolicName;
	}
	
	private String getBundleVersion (Manifest mff) {
		Manifest mf = mff;

		// <Bundle-Version> is the last known version. <Implementation-Version> is the actual version, that prevails.
		Attributes mainAttribs = mf.getMainAttributes (); 
		
		String bundleVersion = mainAttribs.getValue ("Bundle-Version");
		String implementationVersion = mainAttribs.getValue ("Implementation-Version");
		
		// Example: Bundle-Version 3.2.0 with Implementation-Version 3.2.0.v1 gives 3.2.0.v1; an
		// Implementation-Version that does not start with the Bundle-Version is ignored.
		if (!isEmpty (implementationVersion) && !isEmpty (bundleVersion)
				&& implementationVersion.startsWith (bundleVersion)) {
			return implementationVersion;
		}
		
		if (!isEmpty (bundleVersion)) {
			return bundleVersion;
		}

		// With no Bundle-Version at all this default is returned, so the result is never null or
		// empty.
		return "0.0.0";
	}
	
	private Manifest getManifest (File plugin, JarFile jar) {
		Manifest manifest = null;
		
		// For a jar, the manifest comes from the already opened JarFile; if the jar could not be
		// opened, null is returned without another log entry.
		if (plugin.isFile ()) { // jar file
			if (jar != null) {
				
				try {
					manifest = jar.getManifest();
					if (manifest == null) {
						BLIB.NO_MANIFEST.log (log, MANIFEST_MF, plugin.getName ());
					}
				} catch (IOException e) {
					BLIB.NO_MANIFEST.log (log, e, MANIFEST_MF, plugin.getName ());
				}
			}
		} else if (plugin.isDirectory()) {  // directory
			File metaInf = new File (plugin, "META-INF");
			File mfFile = new File (metaInf, "MANIFEST.MF");
			
			if (mfFile.exists()) { 
				try {
					FileInputStream fis = new FileInputStream (mfFile);
					manifest  = new Manifest (fis);
				} catch (IOException e) {
					BLIB.ERROR_PARSING_MANIFEST.log (log, e, MANIFEST_MF, plugin.getName ());
				}
			} else {
				BLIB.NO_MANIFEST.log (log, MANIFEST_MF, plugin.getName ());
			}
		}

		return manifest;
	}
	
	/**
	 * Returns an open stream for plugin.xml or null; the missing-file message is logged only when
	 * the caller asks, which analyzePlugin does only when the manifest gave no plugin.
	 */
	private InputStream getPluginXml (File plugin, JarFile jar, boolean complainAboutMissingFile) {
		InputStream pluginFile = null;
		
		if (plugin.isFile ()) { // jar file
			if (jar != null) {
				JarEntry entry = jar.getJarEntry (PLUGIN_XML);

				if (entry != null) {
					try {
						pluginFile = jar.getInputStream (entry);
					} catch (Exception e) {
						BLIB.ERROR_PARSING_MANIFEST.log (log, e, PLUGIN_XML, plugin.getName ());
					}
				} else if (complainAboutMissingFile) {
					BLIB.NO_MANIFEST.log (log, PLUGIN_XML, plugin.getName ());
				}
			}
		} else if (plugin.isDirectory()) {  // directory
			File pluginXmlFile = new File (plugin, PLUGIN_XML);
			
			if (pluginXmlFile.exists()) { 
				try {
					pluginFile = new FileInputStream (pluginXmlFile);
				} catch (FileNotFoundException e) {
					BLIB.NO_MANIFEST.log (log, e, PLUGIN_XML, plugin.getName ());
				}

			} else if (complainAboutMissingFile) {
				BLIB.NO_MANIFEST.log (log, PLUGIN_XML, plugin.getName ());
			}
		}

		return pluginFile;
	}
	
	/**
	 * Reads a plugin jar or directory from its MANIFEST.MF, falling back to plugin.xml.
	 * @return the plugin meta-data, or null if it cannot be identified
	 */
	private Plugin analyzePlugin (File pluginFile) {
		// A path that is neither file nor directory, such as a missing one, cannot be a plugin.
		if (!pluginFile.isFile () && !pluginFile.isDirectory ()) {
			BLIB.DBG_DEBUG.log (log, "Not a valid file or directory: " + pluginFile.getName ());
			return null;
		}

		JarFile jarFile = null; // jar
		// If opening the jar fails, jarFile stays null and both getManifest and getPluginXml
		// return null for it, so the result is null.
		if (pluginFile.isFile ()) {
			try {
				jarFile = new JarFile (pluginFile);
			} catch (IOException e) {
				BLIB.DBG_DEBUG.log (log, e, "Error opening jar file " + pluginFile.getName ());
			}
		}

		Manifest manifest = getManifest (pluginFile, jarFile);

		Plugin plugin = null;
		if (manifest != null) {
			plugin = analyzePluginManifest (manifest, pluginFile);
		}
		

		Element pluginXmlRoot = null;

		// plugin.xml is read even when the manifest succeeded, because its <runtime> libraries are
		// added to the plugin's jars as well.
		InputStream pluginXmlContent = getPluginXml (pluginFile, jarFile, plugin == null);
		if (pluginXmlContent != null) {
			pluginXmlRoot = parsePluginXml (pluginXmlContent, pluginFile);
		}
		
		// Fallback identity for plugins with no usable manifest; plugin.xml must supply both id
		// and version.
		if (plugin == null && pluginXmlRoot != null) {
			String id = pluginXmlRoot.getAttribute ("id");
			String version = pluginXmlRoot.getAttribute ("version");

			if (isEmpty (id)) {
				BLIB.MANIFEST_IS_MISSING_PROPERTY.log (log, PLUGIN_XML, pluginFile.getName (), "id");
			} else if (isEmpty (version)) {
				BLIB.MANIFEST_IS_MISSING_PROPERTY.log (log, PLUGIN_XML, pluginFile.getName (), "version");
			} else {
				plugin = new Plugin (id, version, pluginFile.isDirectory (), pluginFile.getPath ());
			}
		}
		
		if (plugin != null) {
			plugin.pluginXmlRoot = pluginXmlRoot;
			
			analyzePluginXmlDependencies (plugin);
		}
		
		// The jar is closed only after plugin.xml has been parsed, since a stream from a jar entry
		// is read through the open JarFile.
		if (jarFile != null) {
			try {
				jarFile.close ();
			} catch (IOException e) {
				BLIB.DBG_DEBUG.log (log, e, "Error closing jar file " + pluginFile.getName ());
			}
		}
		
		return plugin;
	}

	// Registers the plugins of every feature declared in a platform.xml <site>.
	private void analyzeEclipseSite (Element site, String eclipseHome) {
		String siteLocation = site.getAttribute ("url");
		
		// Converts a file URL into a path: "file:/C:/eclipse/" loses "file:" to give
		// "/C:/eclipse/", then the slash before the drive letter, giving "C:/eclipse/";
		// "file:/opt/eclipse/" becomes "/opt/eclipse/".
		if (siteLocation.startsWith ("file:/") || siteLocation.startsWith ("file:\\")) {
			siteLocation = siteLocation.substring (5); // skip file:
			if (siteLocation.length () > 2 && siteLocation.charAt (2) == ':') {
				siteLocation = siteLocation.substring (1); // skip the separator before a drive letter
			}
		} else if (siteLocation.startsWith ("file:")){
			siteLocation = siteLocation.substring (5); // skip file:
		} else if (siteLocation.equals ("platform:/base/")) { 
			siteLocation = eclipseHome; // platform:/base/ -> location of Eclipse platform
		}
		
		File siteFile = new File (siteLocation);

		// Relative site paths, including "file:" forms without a slash and any other URL left
		// unchanged, are resolved under eclipseHome.
		if (! siteFile.isAbsolute ()) {
			siteFile = new File (eclipseHome, siteLocation);
		}	

		File pluginsDir = new File (siteFile, "plugins");

		List<Element> siteFeatures = XmlUtil.getChildElements (site, "feature");

		if (siteFeatures == null) {
			return;
		}

		for (Element siteFeature : siteFeatures) {
			String featureLocation = siteFeature.getAttribute ("url");
			
			File featureDirectory = new File (siteFile, featureLocation); // that's a path relative to the site location.
			
			File featureFile = new File (featureDirectory, "feature.xml");
			if (!featureFile.exists ()) {
				BLIB.WRN_FILE_NOT_FOUND.log (log, featureDirectory.getPath ());
				continue;
			}
			
			try {
				Document featureDoc = MIRBridgeLib.parseXmlFile (featureFile, log);

				Element featureRoot = featureDoc.getDocumentElement ();
	
				if (featureRoot == null){
					continue;
				}
				
				List<Element> featurePlugins = XmlUtil.getChildElements (featureRoot, "plugin"); 
				if (featurePlugins == null) {
					continue; //TODO warning: doesn't seem to be a valid feature
				}
				
				// For each plugin declared in the feature.xml
				for (Element featurePlugin : featurePlugins) {
					String pluginId = featurePlugin.getAttribute ("id");
					String pluginVersion = featurePlugin.getAttribute ("version");
					// unpack is true unless the attribute is exactly "false"; a missing attribute
					// reads as an empty string and so means unpacked.
					boolean unpack = !featurePlugin.getAttribute ("unpack").equals ("false");
					
					// Locate the plugin directory or jar file referred by the plugin id
					File pluginFile = getPluginFile (pluginsDir, pluginId, pluginVersion, unpack);
					if (!pluginFile.exists ()) {
						pluginFile = getPluginFile (pluginsDir, pluginId, pluginVersion, !unpack);
					}
					
					if (pluginFile.exists ()) {
						if (!availablePluginFiles.contains (pluginFile.getPath ())){
							
							Plugin plugin = analyzePlugin(pluginFile);
							if (plugin != null) {
								availablePlugins.addPlugin (plugin);
							}
							
							// The path is recorded even when analysis failed, so a bad plugin file
							// is not analyzed again for another feature.
							availablePluginFiles.add (pluginFile.getPath ());
						}
					} else {
						BLIB.DBG_DEBUG.log (log, "Feature " + featureLocation + " refers to missing plugin " +  pluginFile.getName ());
					}
				}

				
			} catch (IOException e) {
				MBCM.ERR_CANNOT_READ_CONFIG_FILE.log (log, e, featureFile.getAbsolutePath (), e.getMessage ());
			} catch (ParserConfigurationException e) {
				MIRSDK.XML_PARSER_INIT.log (log, e, e.getMessage ());
			} catch (SAXException e) {
				MBCM.ERR_CANNOT_PARSE_CONFIG_FILE.log (log, e, featureFile.getAbsolutePath (), e.getMessage ());
			}
		}
	}
	
	/**
	 * Directory names are id or id_version; jar names add ".jar"; an empty version drops the
	 * "_version" part.
	 */
	private File getPluginFile (File pluginsDir, String pluginId, String pluginVersion, boolean unpack) {
		File pluginFile;

		if (unpack) {
			if (pluginVersion.isEmpty ()) {
				pluginFile = new File (pluginsDir, pluginId);			
			} else {
				pluginFile = new File (pluginsDir, pluginId + "_" + pluginVersion);
			}
			
		} else {
			if (pluginVersion.isEmpty ()) {
				pluginFile  = new File (pluginsDir, pluginId  + ".jar");
			} else {
				pluginFile  = new File (pluginsDir, pluginId  + "_" + pluginVersion + ".jar");
			}
		}
		
		return pluginFile;
	}

	
	private void computeEclipsePluginClasspath (ClassPath cp, Plugin plugin) {
		// Unpacked plugins were recorded as directories, so a false flag here means the path
		// itself is the classpath entry.
		if (!plugin.unpack) {
			// jar file, or generated directory
			cp.appendFilePath (plugin.path, log);
		} else {
			File rootFull = new File(plugin.path);
			// A directory that no longer exists is logged and its Require-Bundle entries are not
			// checked either.
			if (!rootFull.exists ()) {
				BLIB.WRN_FILE_NOT_FOUND.log (log, plugin.path);
				return;
			}

			// Unpacked plugin directory: append each jar listed in Bundle-ClassPath or in plugin.xml <library>.
			for (int i = 0; i < plugin.jars.size (); ++i) {
				cp.appendRelativeFilePath (rootFull, plugin.jars.get (i), log, false);
			}
		}


		// Report the required bundles that are neither processed nor requested by the user.
		for (int i = 0; i < plugin.bundles.size (); ++i) {
			String bundle = plugin.bundles.get (i);
			if (!bundle.isEmpty ()) {
				
				// For each non-empty entry, the id is the text before the first semicolon, and
				// resolution comes from a "resolution:=" directive, e.g. optional.
				String id = getReferencedBundleProperty (bundle, BUNDLE_ID);
				String resolution = getReferencedBundleProperty(bundle, BUNDLE_RESOLUTION);
				if (!(id != null && id.equals ("system.bundle")) && !(resolution != null && resolution.equals("optional"))) { 
					// ignore system.bundle and optional dependencies
					
					Plugin referredPlugin = availablePlugins.findPlugin(id);

					// Can't find a plugin used by another plugin.
					if (referredPlugin == null) {
						// Required bundles are only logged, never appended to cp, so a dependency
						// must itself be requested to reach the classpath.
						complainAboutDependantPlugin (id, referredPlugin);
						continue;
					}

					// A dependency is not reported if it was already processed or appears anywhere
					// in the request list, even later in the list.
					if (processedPlugins.findPlugin (id) == null && !requestedPlugins.contains(id)) {
						complainAboutDependantPlugin (id, referredPlugin);
					}
				}
			}
		}
	}
	
	private void complainAboutDependantPlugin (String id, Plugin referredPlugin) {
		// otherDependantPlugins is shared across all plugins, so each missing or extra id is
		// logged once per instance.
		if (!otherDependantPlugins.contains(id)) { 
			// complain only once
			otherDependantPlugins.add(id);
			
			if (referredPlugin == null) { // Plugin doesn't exist at all.
				BLIB.DBG_EXTRA_PLUGIN_NOT_FOUND.log (log, id);
			} else {
				BLIB.DBG_EXTRA_PLUGIN_MAYBE_NEEDED.log (log, id);
			}
		}
	}
	
	/**
	 * Example: "org.x;bundle-version=\"1.0\";resolution:=optional" splits on semicolons; BUNDLE_ID
	 * gives "org.x", BUNDLE_RESOLUTION gives "optional", and an absent key gives an empty string.
	 */
	private String getReferencedBundleProperty (String bundleString, String propertyName) {
		String referencedBundleProperty = "";
		
		String[] values = bundleString.split (";");
		if (values != null) {
			for (int i = 0; i < values.length; ++i) {
				if (values[i] != null) {
					if (i == 0 && propertyName.equals (BUNDLE_ID)) {
						referencedBundleProperty = values[i];
						break;
					} else if (values[i].startsWith (propertyName + ":=")) {
						referencedBundleProperty = values[i].substring (propertyName.length () + 2);
						break;
					}
				}
			}
		}
		
		return referencedBundleProperty;
	}
	
	// Class Path calculation for the Eclipse Plugins requested by the user.
	private boolean computeClassPath(ClassPath cp) {
		// A missing requested id sets the result to false but the loop goes on, so the other
		// plugins are still added to cp.
		boolean success = true;

		// For each plugin selected by the user
		for (String pluginId : requestedPlugins) {
			Plugin plugin = availablePlugins.findPlugin (pluginId);

			if (plugin == null) {
				BLIB.MSG_PLUGIN_NOT_FOUND.log (log, pluginId);
				success = false;
			} else {
				// Marking the plugin processed before computing its classpath means a repeated id
				// in the list is skipped.
				if (processedPlugins.findPlugin(pluginId) == null) {
					BLIB.MSG_PLUGIN_FOUND.log (log, pluginId);
					processedPlugins.addPlugin(plugin);
					computeEclipsePluginClasspath(cp, plugin);
				}
			}
		}

		return success;
	}

	/**
	 * Read Eclipse's platform.xml to calculate the classpath for several Eclipse Plugins.
	 * @return success/fail
	 */
	public boolean computeEclipseClasspath (String eclipseHome, List<String> pluginsID, ClassPath cp){
		
		// The platform file is looked up at this fixed path under eclipseHome; if it is absent,
		// the call fails before any plugin is recorded.
		File platformFile = new File(eclipseHome, "configuration/org.eclipse.update/platform.xml");
		if (!platformFile.exists()) {
			BLIB.WRN_FILE_NOT_FOUND.log (log, platformFile.getPath ());
			return false;
		}

		// The ids are recorded before parsing, so they stay in the list even if parsing fails
		// below.
		requestedPlugins.addAll (pluginsID);
		
		boolean success = false;

		try {
			Document configFile = MIRBridgeLib.parseXmlFile (platformFile, log);
			
			Element platformXml = configFile.getDocumentElement ();
			
			// A root other than <config> is rejected with false and no log entry.
			if (platformXml == null || !platformXml.getTagName ().equals ("config")) {
				return false;
			}
	
			List<Element> sites = XmlUtil.getChildElements(platformXml, "site");
	
			// process them in order
			if (sites != null) {
				for (Element site : sites) {
					// Only sites whose enabled attribute is exactly "true" are scanned; a missing
					// attribute counts as disabled.
					boolean disabled = !site.getAttribute ("enabled").equals ("true");
					String policy = site.getAttribute ("policy");
					
					if (disabled) {
						continue;
					}
					
					// All four policy branches call analyzeEclipseSite the same way;
					// included-features and included-plugins are not read.
					if (policy.equals("USER-EXCLUDE")) {
						analyzeEclipseSite (site, eclipseHome);
					} else if (policy.equals("USER-INCLUDE")) {
						analyzeEclipseSite(site, eclipseHome);
						
						//TODO : take included plugins in account
						// included-features="" and included-plugins=""
					} else if (policy.equals("MANAGED-ONLY")) {
						analyzeEclipseSite(site, eclipseHome);
					} else {
						// ALL: nothing special to do
						analyzeEclipseSite(site, eclipseHome);
					}
					
				}
			}
			
			// The classpath is built only after every site is scanned, so requested ids resolve
			// against plugins from all sites.
			success = computeClassPath (cp);
		} catch (IOException e) {
			MBCM.ERR_CANNOT_READ_CONFIG_FILE.log (log, e, platformFile.getAbsolutePath (), e.getMessage ());
		} catch (ParserConfigurationException e) {
			MIRSDK.XML_PARSER_INIT.log (log, e, e.getMessage ());
		} catch (SAXException e) {
			MBCM.ERR_CANNOT_PARSE_CONFIG_FILE.log (log, e, platformFile.getAbsolutePath (), e.getMessage ());
		}
		
		return success;
	}
	
	/**
	 * Find plugins within the given eclipse directory and create the Eclipse classpath for several Eclipse plugins.
	 * @return success/fail
	 */
	public boolean computeEclipseClasspathFromPlugins (String eclipseDirName, List<String> pluginsID, ClassPath cp){
		boolean result = false;
		
		File eclipseDir = new File(eclipseDirName);
		if (!eclipseDir.exists ()) {
			BLIB.WRN_FILE_NOT_FOUND.log (log, eclipseDir.getPath ());
			return false;
		}

		// Only the plugins subdirectory is scanned, one level deep, and availablePluginFiles is
		// not consulted here.
		File pluginsDir = new File(eclipseDir, "plugins");
		if (!pluginsDir.exists ()) {
			BLIB.WRN_FILE_NOT_FOUND.log (log, pluginsDir.getPath ());
			return false;
		} else {
			BLIB.DBG_DEBUG.log (log, "Found plugins directory: " + pluginsDir.getPath ());
		}

		requestedPlugins.addAll (pluginsID);

		File[] pluginFiles = pluginsDir.listFiles();
		for (File pluginFile : pluginFiles) {
			// Entries that are not plugins give null from analyzePlugin and are skipped.
			Plugin plugin = analyzePlugin(pluginFile);
			if (plugin != null) {
				availablePlugins.addPlugin (plugin);
			}
		}		

		result = computeClassPath(cp);		

		return result;
	}
}

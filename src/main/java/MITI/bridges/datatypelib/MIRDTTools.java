/*
 * Builds an in-memory catalogue of tools, their data stores, versions and data type mappings from
 * the XML files in the "MIRDataTypeMapping" folder under the setup's conf directory. getTools
 * creates one shared instance on first call, and its constructor reads every matching file and
 * fills the map through readFile, parseTool, parseDataStore, parseVersion and the mapping parsers.
 * Tools that share a toolID across files are merged into one entry. A file that fails to parse is
 * logged and skipped, but a missing folder, no matching files or no tools at all stop construction
 * with a MIRException. Callers then query the map through findTool or getToolsCollection.
 */
package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.DTLIB;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Collection;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class manages the MIRDataTypeMapping XML files.
 */
class MIRDTTools {
    /**
     * Flag attributes count as set only when equal to this, ignoring case, so "TRUE" is true while
     * "yes", "1" or a missing attribute are false.
     */
    private static final String TEXT_TRUE                       = "true";      //$NON-NLS-1$

    /**
     * Element names matched with getElementsByTagName, which searches all descendants and not just
     * direct children.
     */
    private static final String TAG_DATATYPE_IMPORT_MAPPING     = "DataTypeImportMapping";            //$NON-NLS-1$
    private static final String TAG_DATATYPE_EXPORT_MAPPING     = "DataTypeExportMapping";         //$NON-NLS-1$
    private static final String TAG_DATATYPE_EXPORT_OPTION      = "DataTypeExportOption";           //$NON-NLS-1$

    /**
     * Attribute names read from mapping and option elements.
     */
    private static final String TAG_STORE_DATATYPE              = "storeDatatype";                       //$NON-NLS-1$
    private static final String TAG_MIR_DATATYPE                = "mirDatatype";                         //$NON-NLS-1$
    private static final String TAG_NATIVE_TYPE                 = "nativeType";                             //$NON-NLS-1$
    private static final String TAG_HAS_LENGTH                  = "hasLength";                               //$NON-NLS-1$
    private static final String TAG_HAS_SCALE                   = "hasScale";                                //$NON-NLS-1$

    /**
     * Version attributes of a DataStoreVersion element, each parsed as an int by getIntAttribute.
     */
    private static final String TAG_MAJOR_VERSION               = "MajorVersion";                            //$NON-NLS-1$
    private static final String TAG_MINOR_VERSION               = "MinorVersion";                            //$NON-NLS-1$
    private static final String TAG_RELEASE_VERSION             = "ReleaseVersion";                            //$NON-NLS-1$

    private static final String TAG_IMPORT                      = "Import";                                  //$NON-NLS-1$
    private static final String TAG_EXPORT                      = "Export";                                  //$NON-NLS-1$

    /**
     * Names used for both attributes (type, toolID, toolData, displayName) and elements
     * (DataStore, AliasDataStore, Tool, DataStoreVersion).
     */
    private static final String TAG_TYPE                        = "type";                                       //$NON-NLS-1$
    private static final String TAG_DATASTORE_VERSION           = "DataStoreVersion";                        //$NON-NLS-1$
    private static final String TAG_TOOL_ID                     = "toolID";                                   //$NON-NLS-1$
    private static final String TAG_DATASTORE                   = "DataStore";                               //$NON-NLS-1$
    private static final String TAG_ALIAS_DATASTORE             = "AliasDataStore";                       //$NON-NLS-1$
    private static final String TAG_TOOL                        = "Tool";                                    //$NON-NLS-1$
    private static final String TAG_TOOL_DATA                   = "toolData";                                //$NON-NLS-1$
    private static final String TAG_DISPLAY_NAME                = "displayName";                             //$NON-NLS-1$

    /**
     * Keyed by toolID in natural String order, so lookups are case-sensitive and
     * getToolsCollection iterates sorted by ID; filled only while the constructor runs.
     */
    private TreeMap<String, MIRDTTool> map = new TreeMap<String, MIRDTTool>();

    /**
     * Falls back to 0 when the element or attribute name is null or empty, or when the attribute
     * is absent, since getAttribute then gives an empty string; for example MinorVersion=" 11 "
     * trims to 11, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private static int getIntAttribute(Element el, String attrName) {
        String str = "0";                              //$NON-NLS-1$
        if (el == null || MIRDataTypeLib.isEmpty(attrName) == true) return Integer.parseInt(str);
        String attr = el.getAttribute(attrName);
        if (MIRDataTypeLib.isEmpty(attr) == false) str = attr.trim();
        return Integer.parseInt(str);
    }

    /**
     * Resolves the mapping folder from MIRSetup.getDefault, failing when no setup is configured or
     * the folder does not exist; the constructor then checks that the path is a directory.
     */
    private static File getDatatypeXmlFolder() throws MIRException {
        MIRSetup mimbHome = MIRSetup.getDefault();
        if (mimbHome == null) throw new MIRException(DTLIB.E_MIMB_HOME_NOT_SET.getMessage());
        File mdt = new File(mimbHome.getConfDirectory(), "MIRDataTypeMapping");         //$NON-NLS-1$
        if (!mdt.exists()) {
            String emsg = DTLIB.ERROR_READ_XML.getMessage(mdt.getAbsolutePath());
            throw new MIRException(emsg);
        }
        return mdt;
    }

    //----------------------------------
    // Singleton
    //----------------------------------
    private static MIRDTTools instance = null;

    /**
     * Lazily builds the single instance on first call; if construction throws, instance stays null
     * and the next call tries the whole load again.
     */
    static MIRDTTools getTools() throws MIRException {
        if (instance == null) instance = new MIRDTTools(getDatatypeXmlFolder());
        return instance;
    }

    /**
     * Splits file names on every dot, so only the first two pieces are inspected.
     */
    private static final Pattern dotPattern = Pattern.compile("[.]"); //$NON-NLS-1$
    /**
     * Base name of a mapping file that is never loaded, compared ignoring case.
     */
    private static final String NAME_EXCLUDE = "MIRHummingbirdGenioDataType"; //$NON-NLS-1$
    /**
     * Loads every accepted file in listing order; because tools merge by ID, data stores from
     * several files can accumulate on one tool.
     */
    private MIRDTTools(File mirDTRoot) throws MIRException {
        if (mirDTRoot.isDirectory() == false) {
            String emsg = DTLIB.E_NOT_A_FOLDER.getMessage(mirDTRoot.getAbsolutePath());
            throw new MIRException(emsg);
        }
        FileFilter filter = new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.getName() == null) return false;
                // "Oracle.xml" gives ["Oracle","xml"] and is accepted, "Foo.XML" is accepted
                // because the extension check ignores case, while "Oracle.v2.xml" gives extension
                // "v2" and "README" gives one piece, so both are rejected.
                String[] args = dotPattern.split(pathname.getName());
                if (args == null || args.length < 2) return false;
                String dataType = args[0];
                String extn = args[1];
                if ("xml".equalsIgnoreCase(extn) == false) return false; //$NON-NLS-1$
                boolean isExclude = NAME_EXCLUDE.equalsIgnoreCase(dataType);
                if (isExclude) return false;
                return true;
            } };
        // listFiles returns null when the folder cannot be read, which is reported the same way as
        // an empty folder.
        File[] mirDTFiles = mirDTRoot.listFiles(filter);
        if (mirDTFiles == null || mirDTFiles.length == 0) {
            String emsg = DTLIB.E_NO_XML_FILES.getMessage(mirDTRoot.getAbsolutePath());
            throw new MIRException(emsg);
        }
        for (int i=0; i< mirDTFiles.length; i++) readFile(mirDTFiles[i]);
        // Counts tools rather than files, so files that all failed to parse or held no Tool
        // element end here.
        if (map.size() <= 0) {
            String emsg = DTLIB.E_NO_DATATYPES_IN_FOLDER.getMessage(mirDTRoot.getAbsolutePath());
            throw new MIRException(emsg);
        }
    }

    /**
     * Parses one file into a DOM and hands each Tool element to parseTool.
     */
    private void readFile(File xmlFile) throws MIRException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder        = null;
        try {
            // Do not resolve external entities or DTDs.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException ex) {
            // An unsupported parser feature makes setFeature throw, and that aborts the whole load
            // rather than skipping just this file.
            throw new MIRException(ex);
        }

        // Any value of the mimb.debug system property, even an empty one, turns on this log line.
        if (System.getProperty("mimb.debug") != null) DTLIB.MSG_READING_FILE.log(xmlFile.getAbsolutePath()); //$NON-NLS-1$

        Document dom = null;
        try {
            // Malformed XML or a read error is only logged, so the remaining files still load.
            dom = builder.parse(xmlFile);
        } catch (SAXException ex) {
            DTLIB.ERROR_READ_XML.log(ex.getMessage());
            return;
        } catch (IOException ex) {
            DTLIB.ERROR_READ_XML.log(ex.getMessage());
            return;
        }

        // Now read the nodes that correspond to the "Tool" node.<br>
        // A file could contain multiple node for tools, and each one needs<br>
        // to be read. But each of those tool nodes contains a child node<br>
        // for the version.<br>
        // In addition, each of those nodes contains additional child<br>
        // nodes that describe what each of those version supports.<br>
        // <br>
        NodeList nList = dom.getElementsByTagName(TAG_TOOL);
        int toolNodeCount = nList.getLength();
        // A file without Tool elements adds nothing but is not an error.
        if (toolNodeCount == 0) { // No nodes, just log message
            DTLIB.MSG_NO_DATATYPES_IN_FILE.log(xmlFile.getAbsolutePath());
            return;
        }
        Element toolEl = null;
        for (int i = 0; i < toolNodeCount; i++) {
            toolEl = (Element) nList.item(i);
            parseTool(toolEl);
        }
        return;
    }

    /**
     * Returns the existing entry for toolID or registers a new empty one, which is what merges
     * same-ID tools from different files.
     */
    private MIRDTTool getOrCreateTool(String toolID) {
        MIRDTTool tool = map.get(toolID);
        if (tool == null) {
            tool = new MIRDTTool(toolID);
            map.put(toolID, tool);
        }
        return tool;
    }

    /**
     * Parse a tool and all of it's data stores from the XML DOM Element object.
     * @param el The xml DOM element that describes a tool.
     */
    private void parseTool(Element el) {
        // A missing toolID attribute yields an empty string, which becomes a map key like any
        // other.
        String toolID  = el.getAttribute(TAG_TOOL_ID);
        // The generic tool is recognised ignoring case and only changes whether toolData is read
        // in the export parsers.
        boolean isGeneric = "MIRGENERIC".equalsIgnoreCase(toolID); //$NON-NLS-1$
        MIRDTTool tool = getOrCreateTool(toolID);

        // Every DataStore descendant of this Tool becomes a data store; AliasDataStore elements do
        // not match this name.
        NodeList dsl = el.getElementsByTagName(TAG_DATASTORE);
        int dslCount = dsl.getLength();
        for (int i=0; i< dslCount; i++) tool.addDataStore(
            parseDataStore(isGeneric, (Element) dsl.item(i)));
    }

    /**
     * Builds one data store from its type, aliases and versions, copying the store's displayName
     * onto each version.
     */
    private MIRDataStore parseDataStore(boolean isGeneric, Element dse) {
        // Get the datastore name now.
        String dsType = dse.getAttribute(TAG_TYPE);
        String dsName = dse.getAttribute(TAG_DISPLAY_NAME);
        MIRDataStore mds = new MIRDataStore(dsType);

        // Check for aliases.
        NodeList adl = dse.getElementsByTagName(TAG_ALIAS_DATASTORE);
        int adlCount = adl.getLength();
        if (adlCount > 0) {
            // Case-insensitive ordering collapses aliases such as "Oracle" and "ORACLE" into one
            // entry; aliases are set only when at least one exists.
            TreeSet<String> aliases = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
            for (int i=0; i<adlCount; i++) {
                Element ael = (Element) adl.item(i);
                aliases.add(ael.getAttribute(TAG_TYPE));
            }
            mds.setAliases(aliases);
        }

        // Now read the nodes that correspond to the "DataStoreVersion" node.
        NodeList vdl = dse.getElementsByTagName(TAG_DATASTORE_VERSION);
        int vdlCount = vdl.getLength();
        for (int i=0; i<vdlCount; i++) {
            Element dsve = (Element) vdl.item(i);
            DataStoreVersionInternal dsvi = parseVersion(isGeneric, dsType, dsve);
            dsvi.dataStoreDisplayName = dsName;
            mds.addVersion(dsvi); // Now add the version to the data store
        }
        return mds;
    }

    /**
     * Reads the version numbers (missing ones become 0) and then only the first Import and first
     * Export descendant, so mappings inside any later Import or Export element are ignored.
     */
    private DataStoreVersionInternal parseVersion(boolean isGeneric, String dsType, Element dsve) {
        int major = getIntAttribute(dsve, TAG_MAJOR_VERSION);
        int minor = getIntAttribute(dsve, TAG_MINOR_VERSION);
        int release = getIntAttribute(dsve, TAG_RELEASE_VERSION);
        String dispName = dsve.getAttribute(TAG_DISPLAY_NAME);
        DataStoreVersionInternal dsi = new DataStoreVersionInternal(dsType, major, minor, release);
        dsi.displayName = dispName;

        NodeList il = dsve.getElementsByTagName(TAG_IMPORT);
        if (il != null && il.getLength() > 0) {
            Element iel = (Element) il.item(0);
            parseImportMappings(dsi, iel.getElementsByTagName(TAG_DATATYPE_IMPORT_MAPPING));
        }

        NodeList el = dsve.getElementsByTagName(TAG_EXPORT);
        if (el != null && el.getLength() > 0) {
            Element eel = (Element) el.item(0);
            parseExportMappings(isGeneric, dsi, eel.getElementsByTagName(TAG_DATATYPE_EXPORT_MAPPING));
        }
        return dsi;
    }

    /**
     * Each DataTypeImportMapping element becomes one mapping from store type to MIR type, added in
     * document order; absent attributes arrive as empty strings.
     */
    private void parseImportMappings(DataStoreVersionInternal dsvi, NodeList nl) {
        int nodeCount = nl.getLength();
        for (int i=0; i<nodeCount; i++) {
            Element el = (Element) nl.item(i);
            String storeType = el.getAttribute(TAG_STORE_DATATYPE);
            String mirType   = el.getAttribute(TAG_MIR_DATATYPE);
            String displayName = el.getAttribute(TAG_DISPLAY_NAME);
            DataTypeImportMapping dim = new DataTypeImportMapping(storeType, mirType, displayName);
            dsvi.addImportMapping(dim);
        }
    }

    /**
     * Each export mapping is added to the version before its options are parsed and attached to
     * it.
     */
    private void parseExportMappings(boolean isGeneric, DataStoreVersionInternal dsvi, NodeList nl) {
        int nodeCount = nl.getLength();
        for (int i=0; i<nodeCount; i++) {
            Element el     = (Element) nl.item(i);
            String storeType   = el.getAttribute(TAG_STORE_DATATYPE);
            String mirType     = el.getAttribute(TAG_MIR_DATATYPE);
            boolean hasLength  = TEXT_TRUE.equalsIgnoreCase(el.getAttribute(TAG_HAS_LENGTH));
            boolean hasScale   = TEXT_TRUE.equalsIgnoreCase(el.getAttribute(TAG_HAS_SCALE));

            ExportDataTypeInfo edti = new ExportDataTypeInfo(mirType, storeType);
            edti.setHasLength(hasLength);
            edti.setHasScale(hasScale);
            if (isGeneric == false) {
                // Tool data is not read for the toolID MIRGENERIC.
                edti.setToolData(el.getAttribute(TAG_TOOL_DATA));
            }
            dsvi.addExportMapping(edti);
            // Options are searched among all descendants of this mapping element.
            parseExportTypeOptions(isGeneric, edti, el);
        }
    }

    /**
     * Parse the additional data types that are options for the specified MIR data type<br>
     * The option datatypes will be associated with the 'export' data type.
     */
    private void parseExportTypeOptions(boolean isGeneric, ExportDataTypeInfo idti, Element el) {
        NodeList children = el.getElementsByTagName(TAG_DATATYPE_EXPORT_OPTION);
        if (children == null) return;
        int childCount = children.getLength();
        for (int i=0; i<childCount; i++) {
            Element childEl = (Element) children.item(i);
            String storeType   = childEl.getAttribute(TAG_STORE_DATATYPE);
            String nativeType  = childEl.getAttribute(TAG_NATIVE_TYPE);
            // An option keeps its parent's MIR type and supplies its own store type and native
            // type.
            ExportDataTypeInfo secondLevel = new ExportDataTypeInfo(idti.getMirDatatype(), storeType);

            // Missing flags are inherited from the parent export mapping.
            String bool        = childEl.getAttribute(TAG_HAS_LENGTH);
            // For example a parent with hasLength="true" and an option without hasLength gives
            // true, while the option's own hasLength="false" gives false.
            boolean hasLength  = MIRDataTypeLib.isEmpty(bool)?idti.getHasLength() : TEXT_TRUE.equalsIgnoreCase(bool);
            bool               = childEl.getAttribute(TAG_HAS_SCALE);
            boolean hasScale   = MIRDataTypeLib.isEmpty(bool)?idti.getHasScale() : TEXT_TRUE.equalsIgnoreCase(bool);

            secondLevel.setHasLength(hasLength);
            secondLevel.setHasScale(hasScale);
            secondLevel.setNativeType(nativeType);
            if (isGeneric == false) {
                // Tool data is not read for the toolID MIRGENERIC.
                secondLevel.setToolData(childEl.getAttribute(TAG_TOOL_DATA));
            }
            // Options hang off the parent export mapping, not the data store version.
            idti.addOption(secondLevel);
        }
    }

    /**
     * Find a tool.
     * @return The tool, or null if not found.
     */
    MIRDTTool findTool(String toolID) {
        // Null or empty IDs return null without touching the map; otherwise the match is exact and
        // case-sensitive.
        if (MIRDataTypeLib.isEmpty(toolID)) return null;
        return map.get(toolID);
    }

    /**
     * TreeMap.values is a live view, so the returned collection is backed by this instance's map
     * and ordered by toolID.
     */
    public Collection<MIRDTTool> getToolsCollection() { return map.values(); }
}

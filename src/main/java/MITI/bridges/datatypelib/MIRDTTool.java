package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.DTLIB;

import java.util.Collection;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class contains a map of all the data stores for a specific
 * tool.
 */
class MIRDTTool {
    private boolean wasValidated = false;
    private String toolID        = null;      // name of the tool from the tool element

    // Map of all the DataStores that this tool supports.
    private TreeMap<String, MIRDataStore> dataStores = null;

    MIRDTTool(String id) {
        toolID = id;
        dataStores = new TreeMap<String, MIRDataStore>(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * @return The ID of the tool.
     */
    String getToolID() { return toolID; }

    /**
     * Add a data store to this tool.
     */
    void addDataStore(MIRDataStore mds) { dataStores.put(mds.getType(), mds); }

    /**
     * Compare the specified name with the actual name of the Data store
     * and the alias names.
     */
    private boolean isStore(MIRDataStore ds, String name) {
        if (name.equalsIgnoreCase(ds.getType())) return true;
        TreeSet aliases = ds.getAliases();
        if (aliases != null && aliases.contains(name)) return true;
        return false;
    }

    /**
     * Scan the collection of data types for one with the triggerValue in
     * it's name of alias names.
     */
    private MIRDataStore findWithAliases(String triggerValue) {
        Collection<MIRDataStore> values = dataStores.values();
        for (MIRDataStore ds : values) {
            if (isStore(ds, triggerValue)) return ds;
        }
        return null;
    }

    /**
     * Look for the datastore in this tool's collection of data stores.
     * Only the names of the datastores are looked at here. The versions
     * of the datastores are not looked at.
     *
     * For the MIRGENERIC tool only the name is looked up; otherwise the
     * names and the aliases of all stores are scanned.
     *
     * @param dataStoreName The datastore to look for. Example "oracle".
     * @return A data store object for the specified data store, or
     * null if not found.
     */
    MIRDataStore findDataStore(String dataStoreName) {
        if (MIRDataTypeLib.isEmpty(dataStoreName)) return null;
        if      (isMirGeneric())  return dataStores.get(dataStoreName);
        return findWithAliases(dataStoreName);
    }

    /**
     * Validate the stores for this tool.
     */
    void validate() throws MIRException {
        if (wasValidated) return;
        DTLIB.MSG_VALIDATING_DATASTORES.log(toolID);
        Collection<MIRDataStore> values = dataStores.values();
        for (MIRDataStore ds : values)  ds.validate();
        wasValidated = true;
    }

    /**
     * @return true if this object represents the tool with toolID MIRGENERIC
     */
    boolean isMirGeneric() { return "MIRGENERIC".equalsIgnoreCase(toolID); }      //$NON-NLS-1$
}

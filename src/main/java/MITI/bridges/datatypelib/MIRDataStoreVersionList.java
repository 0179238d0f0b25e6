/*
 * Keeps data store versions in a TreeMap keyed and valued by the version itself, so they are
 * ordered by MIRDataStoreVersion.compareTo: type ignoring case, then major, minor and release.
 * findClosestVersion collects, in that order, the stored versions whose type matches the inspected
 * one and passes that list to MIRDataTypeLib.findClosestVersionIndex.
 */
package MITI.bridges.datatypelib;

import MITI.MIRException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
* The TreeMap collection allows us to sort the versions automatically for later searching.<br /><br />
* If {@link MIRDataStoreVersion#compareTo(MIRDataStoreVersion)} is ever changed
* this needs re-written to accommodate.
**/
public class MIRDataStoreVersionList {
    protected TreeMap<MIRDataStoreVersion, MIRDataStoreVersion> map = null;

    public MIRDataStoreVersionList()
    {
        map = new TreeMap<MIRDataStoreVersion, MIRDataStoreVersion>();
    }

    public void add(MIRDataStoreVersion version)
    {
        // A version that compares equal to a stored one (same type ignoring case, same numbers)
        // keeps the old key but replaces the value, so values() yields the newest object.
        map.put(version, version);
    }

    public MIRDataStoreVersion findClosestVersion(MIRDataStoreVersion inspectedVersion) throws MIRException
    {
        // A null, invalid or empty-list case returns null without searching.
        if ((inspectedVersion == null) ||
            (!inspectedVersion.isValid()) || map.size() == 0)
        {
            return null;
        }
        else 
        {
            Iterator<MIRDataStoreVersion> itVersions = map.values().iterator();
            MIRDataStoreVersion foundVersion = null;
            ArrayList<MIRDataStoreVersion> versions = new ArrayList<MIRDataStoreVersion>();
            String dataStoreType = inspectedVersion.getDataStoreType();
            MIRDataStoreVersion dataStoreVersion;
            while(itVersions.hasNext())
            {
                dataStoreVersion = itVersions.next();
                if (0 == dataStoreVersion.getDataStoreType().compareToIgnoreCase(dataStoreType))
                    versions.add(dataStoreVersion);
            }

            int foundVersionInd = MIRDataTypeLib.findClosestVersionIndex(versions, inspectedVersion);
            // A negative index means no match, so null is returned.
            if (foundVersionInd >= 0)
                foundVersion = versions.get(foundVersionInd);

            return foundVersion;
        }
    }
}

package MITI.bridges.datatypelib;

import MITI.sdk.MIRSystemPackage;

import java.util.regex.Pattern;

/**
* Represents the version of a Datastore.
**/
public class MIRDataStoreVersion implements Comparable<MIRDataStoreVersion> {
    protected String dataStoreType;
    protected String dataStoreDisplayName; // Not implemented at this point
    protected String displayName; // Not implemented at this point
    protected int major;
    protected int minor;
    protected int release;

    /**
    * Copy fields from other to this.
    **/
    private void copyFrom(MIRDataStoreVersion other)
    {
        dataStoreType = other.dataStoreType;
        major = other.major;
        minor = other.minor;
        release = other.release;
    }

    public MIRDataStoreVersion()
    {
        invalidate();
    }

    public MIRDataStoreVersion(MIRDataStoreVersion other) 
    {
        copyFrom(other);
    }

    /**
    * Normal constructor.
    *
    * @param type Data store type.
    * @param major Major version.
    * @param minor Minor version.
    * @param release Release version.
    **/
    public MIRDataStoreVersion(String type, int major, int minor, int release)
    {
        dataStoreType = type;
        this.major = major;
        this.minor = minor;
        this.release = release;
    }

    /**
    * Constructor that uses MIR System Package to find datastore version specification.
    * The datastore version specification MUST be in the form written to an MIR By the function
    * {@link MIRDataStoreVersion#toString()}
    *
    * @param mirSysPkg MIR System Package to query from. 
    **/
    public MIRDataStoreVersion(MIRSystemPackage mirSysPkg)
    {
        MIRDataStoreVersion mdsv = MIRDataTypeLib.getDataStore(mirSysPkg);
        if (mdsv.isValid())
        {
            copyFrom(mdsv);
        }
        else
        {
            invalidate();
        }

    }

    /**
    * Returns the data store type, or null if invalid.
    *
    * @return Datastore type.
    **/
    public String getDataStoreType()
    {
        return dataStoreType;
    }

    /**
    * Returns the display name for the data store, or null if not used.
    *
    * @return Datastore display name.
    **/
    public String getDataStoreDisplayName()
    {
        return dataStoreDisplayName;
    }

    /**
    * Returns the display name for the version, or null if not used.
    *
    * @return Datastore display name.
    **/
    public String getDisplayName()
    {
        return displayName;
    }

    /**
    * Major datastore version number.
    *
    * @return Major version number.
    **/
    public int getMajorVersion()
    {
        return major;
    }

    /**
    * Minor datastore version number.
    *
    * @return Minor version number.
    **/
    public int getMinorVersion()
    {
        return minor;
    }

    /**
    * Release datastore version number.
    *
    * @return Release version number.
    **/
    public int getReleaseVersion()
    {
        return release;
    }

    public boolean isValid()
    {
        return ((dataStoreType != null) && (major >= 0) && (minor >= 0) && (release >= 0));
    }

    /**
    * Convert to human readable string form.
    *
    * @return String.
    **/
    public String toString()
    {
        StringBuilder sb = new StringBuilder(this.dataStoreType);
        sb.append(' ').append(major).append('.').append(minor).append('.').append(release);

        return sb.toString();
    }

    public String serialize()
    {
        return this.toString();
    }

    private static boolean isDigits(String str)
    {
        boolean bRet = true;
        int len = str.length();
        if (len == 0)
            bRet = false;
        else
        {
            for (int strInd = 0; ((strInd < len) && bRet); ++strInd)
                if (!Character.isDigit(str.charAt(strInd)))
                    bRet = false;
        }
        return bRet;
    }

    public boolean deserialize(String str)
    {
        if (str == null)
        {
            invalidate();
            return false;
        }

        // navigate from right to left to the last '.'
        int leftInd = str.lastIndexOf('.') + 1;

        if (leftInd <= 0)
        {
            invalidate();
            return false;
        }

        // navigate from right to left again to the previous '.'
        leftInd = 1 + str.lastIndexOf('.', leftInd - 2);

        if (leftInd <= 0)
        {
            invalidate();
            return false;
        }

        char curChar;
        // continue reading numbers without going past the space
        int lastNumberInd = -1;

        for (int strInd = leftInd - 2; strInd >= 0; --strInd)
        {
            curChar = str.charAt(strInd);
            if (Character.isDigit(curChar))
                lastNumberInd = strInd;
            else
                break;
        }

        if (lastNumberInd <= 0)
        {
            invalidate();
            return false;
        }

        this.dataStoreType = str.substring(0, lastNumberInd).trim();
        String versionNums = str.substring(lastNumberInd).trim();

        if (this.dataStoreType.length() == 0)
        {
            invalidate();
            return false;
        }

        // parse version numbers by .
        // must have 3 values still
        String[] splitVerStrs = dotPattern.split(versionNums);

        if ((splitVerStrs == null) || (splitVerStrs.length < 3))
        {
            invalidate();
            return false;
        }
        else if (!(isDigits(splitVerStrs[0]) && isDigits(splitVerStrs[1]) && isDigits(splitVerStrs[2])))
        {
            invalidate();
            return false;
        }
        else
        {
            try {
                // every version number should be broken up. 
                this.major = Integer.parseInt(splitVerStrs[0].trim());
                this.minor = Integer.parseInt(splitVerStrs[1].trim());
                this.release = Integer.parseInt(splitVerStrs[2].trim());
                return true;
            }
            catch (RuntimeException err) 
            {
                invalidate();
                throw err;
            }
        }
    }

    @Override
    public int compareTo(MIRDataStoreVersion other)
    {
        int compare = this.dataStoreType.compareToIgnoreCase(other.dataStoreType);
        if (compare != 0)
        {
            return compare;
        }

        compare = this.major - other.major;
        if (compare != 0)
        {
            return compare;
        }

        compare = this.minor - other.minor;
        if (compare != 0)
        {
            return compare;
        }

        compare = this.release - other.release;
        if (compare != 0)
        {
            return compare;
        }

        return compare;
    }

    public boolean isSupportedByToolVersion(MIRToolVersion toolVer)
    {
        // Every tool version is currently treated as supported.
        return true;
    }

    private void invalidate()
    {
        this.dataStoreType = null;
        this.major = -1;
        this.minor = 0;
        this.release = 0;
    }

    private static final Pattern dotPattern =  Pattern.compile("[.]");

}

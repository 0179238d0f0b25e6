package MITI.bridges.javabridgeinterface;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The class <code>ClassPath</code> builds a Java class path from jar files and directories.
 */
public class ClassPath {

    private List<String> entries = new ArrayList<String>();

    /**
     * Appends the files <code>dir/name</code>; the missing ones are logged and left out.
     *
     * @return false if any file is missing
     */
    public boolean appendRelativeFilePaths(String dir, String[] names, MIRLogger logger) {
        boolean found = true;
        for (String name : names)
            found &= appendRelativeFilePath(new File(dir), name, logger, false);
        return found;
    }

    /**
     * Appends the file <code>root/relativePath</code>; a missing file is logged.
     *
     * @param appendIfMissing whether a missing file is appended all the same
     * @return false if the file is missing
     */
    public boolean appendRelativeFilePath(File root, String relativePath, MIRLogger logger, boolean appendIfMissing) {
        File file = new File(root, relativePath);
        if (file.exists() || appendIfMissing)
            entries.add(file.getPath());
        if (!file.exists())
            BLIB.WRN_FILE_NOT_FOUND.log(logger, file.getPath());
        return file.exists();
    }

    /**
     * Appends a jar file or directory; a missing one is logged and left out.
     *
     * @return false if it is missing
     */
    public boolean appendFilePath(String path, MIRLogger logger) {
        return appendRelativeFilePath(null, path, logger, false);
    }

    /**
     * Appends a class path string, as is.
     */
    public void appendString(String classPath) {
        if (!classPath.isEmpty())
            entries.add(classPath);
    }

    /**
     * Returns the entries joined by the path separator.
     */
    public String toString() {
        return String.join(File.pathSeparator, entries);
    }
}

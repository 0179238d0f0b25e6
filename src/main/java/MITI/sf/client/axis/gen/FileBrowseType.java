/*
 * Describes one file entry: three Boolean flags, a path, a name, a Calendar modification time and
 * a long length. The flags use the Boolean wrapper, so each can be null when unset. The length is
 * a primitive that reads 0 when unset.
 */
package MITI.sf.client.axis.gen;

public class FileBrowseType  {
    private Boolean canRead;

    private Boolean canWrite;

    private String filePath;

    private Boolean isDirectory;

    private Boolean isHidden;

    /**
     * The setter stores the Calendar by reference, so changing the caller's Calendar later changes
     * this value too.
     */
    private java.util.Calendar lastModified;

    private long length;

    private String name;

    public FileBrowseType() {
    }

    /**
     * Returns the wrapper, so unboxing a null result into a boolean throws NullPointerException.
     */
    public Boolean isCanRead() {
        return canRead;
    }

    public void setCanRead(Boolean canRead) {
        this.canRead = canRead;
    }

    public Boolean isCanWrite() {
        return canWrite;
    }

    public void setCanWrite(Boolean canWrite) {
        this.canWrite = canWrite;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Boolean isIsDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(Boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    public Boolean isIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public java.util.Calendar getLastModified() {
        return lastModified;
    }

    public void setLastModified(java.util.Calendar lastModified) {
        this.lastModified = lastModified;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

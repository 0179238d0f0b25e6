package MITI.sf.client.axis.gen;

/**
 * Describes an item: a handle, a path, a name, a nullable Boolean directory flag and a
 * FileItemTypeDirectoryContent. All five are null until set.
 */
public class FileItemType  {
    private String fileHandle;

    private String filePath;

    private String name;

    private Boolean isDirectory;

    /**
     * Held independently of isDirectory; nothing here requires content to be present when the flag
     * is true, or absent when it is false.
     */
    private FileItemTypeDirectoryContent directoryContent;

    public FileItemType() {
    }

    public String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a Boolean wrapper that may be null.
     */
    public Boolean isIsDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(Boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    public FileItemTypeDirectoryContent getDirectoryContent() {
        return directoryContent;
    }

    public void setDirectoryContent(FileItemTypeDirectoryContent directoryContent) {
        this.directoryContent = directoryContent;
    }

}

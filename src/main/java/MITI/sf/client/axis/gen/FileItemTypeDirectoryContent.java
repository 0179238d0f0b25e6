package MITI.sf.client.axis.gen;

/**
 * Type exported by the getDirectoryContent operation.
 */
public class FileItemTypeDirectoryContent  {
    // Item of a file browse operation.
    private MITI.sf.client.axis.gen.FileItemType[] fileItem;

    public FileItemTypeDirectoryContent() {
    }

    public FileItemTypeDirectoryContent(
           MITI.sf.client.axis.gen.FileItemType[] fileItem) {
           this.fileItem = fileItem;
    }


    /**
     * Gets the fileItem value for this FileItemTypeDirectoryContent.
     * 
     * @return fileItem   * Item of a file browse operation.
     */
    public MITI.sf.client.axis.gen.FileItemType[] getFileItem() {
        return fileItem;
    }


    /**
     * Sets the fileItem value for this FileItemTypeDirectoryContent.
     * 
     * @param fileItem   * Item of a file browse operation.
     */
    public void setFileItem(MITI.sf.client.axis.gen.FileItemType[] fileItem) {
        this.fileItem = fileItem;
    }

    public MITI.sf.client.axis.gen.FileItemType getFileItem(int i) {
        return this.fileItem[i];
    }

    public void setFileItem(int i, MITI.sf.client.axis.gen.FileItemType _value) {
        this.fileItem[i] = _value;
    }

}

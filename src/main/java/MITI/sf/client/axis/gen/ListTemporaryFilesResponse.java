/*
 * Carries an array of FileItemType entries, read or written as a whole array or one element at a
 * time.
 */
package MITI.sf.client.axis.gen;

public class ListTemporaryFilesResponse  {
    private MITI.sf.client.axis.gen.FileItemType[] fileItem;

    public ListTemporaryFilesResponse() {
    }

    public ListTemporaryFilesResponse(
           MITI.sf.client.axis.gen.FileItemType[] fileItem) {
           this.fileItem = fileItem;
    }


    /**
     * Gets the fileItem value for this ListTemporaryFilesResponse.
     * 
     * @return fileItem
     */
    public MITI.sf.client.axis.gen.FileItemType[] getFileItem() {
        return fileItem;
    }


    /**
     * Sets the fileItem value for this ListTemporaryFilesResponse.
     * 
     * @param fileItem
     */
    public void setFileItem(MITI.sf.client.axis.gen.FileItemType[] fileItem) {
        this.fileItem = fileItem;
    }

    /**
     * Reads straight from the array: a null array throws NullPointerException, and an index
     * outside 0 to length minus one throws ArrayIndexOutOfBoundsException.
     */
    public MITI.sf.client.axis.gen.FileItemType getFileItem(int i) {
        return this.fileItem[i];
    }

    /**
     * Overwrites one slot in place and never grows the array, so set an array of the needed length
     * first.
     */
    public void setFileItem(int i, MITI.sf.client.axis.gen.FileItemType _value) {
        this.fileItem[i] = _value;
    }

}

/*
 * Holds the array of FileBrowseType entries that describe a directory's content. The array comes
 * from the constructor or the array setter, and the whole-array and per-index accessors all work
 * on that same array.
 */
package MITI.sf.client.axis.gen;

public class GetDirectoryContentResponse  {
    private MITI.sf.client.axis.gen.FileBrowseType[] fileBrowseItem;

    public GetDirectoryContentResponse() {
    }

    public GetDirectoryContentResponse(
           MITI.sf.client.axis.gen.FileBrowseType[] fileBrowseItem) {
           this.fileBrowseItem = fileBrowseItem;
    }


    /**
     * Gets the fileBrowseItem value for this GetDirectoryContentResponse.
     * 
     * @return fileBrowseItem
     */
    public MITI.sf.client.axis.gen.FileBrowseType[] getFileBrowseItem() {
        return fileBrowseItem;
    }


    /**
     * Sets the fileBrowseItem value for this GetDirectoryContentResponse.
     * 
     * @param fileBrowseItem
     */
    public void setFileBrowseItem(MITI.sf.client.axis.gen.FileBrowseType[] fileBrowseItem) {
        this.fileBrowseItem = fileBrowseItem;
    }

    public MITI.sf.client.axis.gen.FileBrowseType getFileBrowseItem(int i) {
        // Throws if the array is still null or if i is outside its bounds.
        return this.fileBrowseItem[i];
    }

    public void setFileBrowseItem(int i, MITI.sf.client.axis.gen.FileBrowseType _value) {
        // Writes into the existing array in place and never grows it, so the array must already be
        // set and be longer than i.
        this.fileBrowseItem[i] = _value;
    }

}

package MITI.sf.client.axis.gen;

/**
 * Holds one int file size, 0 until set, through plain accessors.
 */
public class AppendTemporaryFileResponse  {
    private int fileSize;

    public AppendTemporaryFileResponse() {
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

}

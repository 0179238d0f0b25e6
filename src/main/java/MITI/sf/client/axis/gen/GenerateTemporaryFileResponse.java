package MITI.sf.client.axis.gen;

/**
 * Holds two strings, a file handle and a file path, each null until set; the setters neither check
 * nor relate them.
 */
public class GenerateTemporaryFileResponse  {
    private String fileHandle;

    private String filePath;

    public GenerateTemporaryFileResponse() {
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

}

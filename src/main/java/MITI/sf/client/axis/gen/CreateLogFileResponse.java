package MITI.sf.client.axis.gen;

/**
 * Holds two strings, a file handle and a file path, each null until set; nothing here checks that
 * they agree.
 */
public class CreateLogFileResponse  {
    private String fileHandle;

    private String filePath;

    public CreateLogFileResponse() {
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

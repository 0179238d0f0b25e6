package MITI.sf.client.axis.gen;

/**
 * Declares no fields; an instance has no values to set or read.
 */
public class DeleteTemporaryDirectoryResponse  {
    public DeleteTemporaryDirectoryResponse() {
    }

}

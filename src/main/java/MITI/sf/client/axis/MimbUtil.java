/*
 * Static helpers that move files and directories between the local disk and a MIMB server's
 * temporary file area, obtain an OEM license token, and start and poll bridge runs. Uploads first
 * ask the server for a temporary file or directory handle, rewrite the bridge parameter to the
 * server path, then stream the local bytes as Base64 chunks, optionally zipping each chunk.
 * Downloads read server content by offset until the server reports end of file, and directory
 * downloads recurse over the item tree returned by one listing call. Chunk transfers retry failed
 * remote calls after a fixed pause, and the run helpers poll execution status until the process
 * ends or a timeout stops it.
 */
package MITI.sf.client.axis;

import MITI.client.oem.OemTokenChallenge;
import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.gen.AppendTemporaryFileType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.DataEncodingType;
import MITI.sf.client.axis.gen.DeleteLogFileRequest;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.FileItemType;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryResponse;
import MITI.sf.client.axis.gen.GenerateTemporaryFileRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryFileResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenRequest;
import MITI.sf.client.axis.gen.GetTemporaryFileContentRequest;
import MITI.sf.client.axis.gen.GetTemporaryFileContentType;
import MITI.sf.client.axis.gen.ListTemporaryFilesRequest;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.rest.MimbRest;
import MITI.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Holds only static methods and constants, so no instance state is shared between calls.
 */
public class MimbUtil {

	 /**
	  * Chunk size in bytes, 10 * 1024 * 1024 = 10,485,760. It is the read buffer for plain uploads
	  * and the length requested per download call; zipped uploads read ten times this, 104,857,600
	  * bytes, per chunk.
	  */
	 public static final int BUF_SIZE   = 10 * 1024*1024;
	 /**
	  * Total attempts per chunk request, not extra retries: with 3, a call may fail twice, being
	  * logged and paused each time, and the third failure is rethrown.
	  */
	 public static final int RESILIENCE_RETRY_COUNT = 3;
	 /**
	  * Pause in milliseconds between attempts; with the count above, a chunk can spend up to 60
	  * seconds sleeping before its last failure reaches the caller.
	  */
	 public static final long RESILIENCE_RETRY_TIMEOUT = 30 * 1000; //30 sec
	 

	 /**
	  * Runs a challenge-response exchange: fetches a challenge for the partner token, computes the
	  * answer locally, trades it for a temporary license token, and returns both tokens together
	  * for passing to the start and status calls.
	  */
	 public static OEMLicenseToken getOemLicenseToken(AbstractMimbClient client, String oemPartnerToken) throws RemoteException {
	        String challenge = OemTokenChallenge.generateOemTokenChallengeResponse(oemPartnerToken,
	                                   client.getLicense().getOemLicenseTokenChallenge(new GetOemLicenseTokenChallengeRequest(oemPartnerToken)).getChallenge());
	        String licenseToken = client.getLicense().getOemLicenseToken(new GetOemLicenseTokenRequest(oemPartnerToken, challenge)).getTemporaryLicenseToken();
	        OEMLicenseToken oemLicenseToken = new OEMLicenseToken();
	        oemLicenseToken.setOemPartnerToken(oemPartnerToken);
	        oemLicenseToken.setTemporaryLicenseToken(licenseToken);
	        return oemLicenseToken;
	 }
    
    
    /**
     * Asks the server for a temporary file named after only the last component of filePath, so
     * "C:/data/model.xml" requests "model.xml"; dirHandle is forwarded as given, and the parameter
     * overload passes null.
     */
    public static final GenerateTemporaryFileResponse createTempFile(AbstractMimbClient client, String dirHandle, String filePath )
    		throws RemoteException {
        File f = new File(filePath);
        String filename = f.getName();
        GenerateTemporaryFileResponse response = client.getFileaccess().generateTemporaryFile(new GenerateTemporaryFileRequest(filename, dirHandle));
        return response;
    }

    /**
     * Rewrites the parameter in place: its original local path moves to clientSpecifiedText and
     * its value becomes the server path, so callers must read the local path from
     * clientSpecifiedText afterwards; returns the handle used for appending data.
     */
    public static final String createTempFile( AbstractMimbClient client, BridgeParameterType parameter) throws RemoteException {
        GenerateTemporaryFileResponse response = createTempFile(client, null, parameter.get_value());
        parameter.setClientSpecifiedText(parameter.get_value());
        parameter.set_value(response.getFilePath());
        return response.getFileHandle();
    }
    
    
    /**
     * Same rewrite as the file variant but for a directory; the request passes null where
     * uploadFiles passes a parent handle, and the new directory takes the last component of the
     * local path as its name.
     */
    public static final String createTempDir(AbstractMimbClient client, BridgeParameterType parameter) throws RemoteException {
        File f = new File(parameter.get_value());
        String dirName = f.getName();
        GenerateTemporaryDirectoryResponse response = client.getFileaccess().generateTemporaryDirectory( new GenerateTemporaryDirectoryRequest(null, dirName));
        parameter.setClientSpecifiedText(parameter.get_value());
        parameter.set_value(response.getFilePath());
        return response.getFileHandle();
    }
    
    
    public static final void uploadFile( AbstractMimbClient client,String srcFileName, String destFileHandle) throws RemoteException, IOException {
        uploadFile(client, srcFileName, destFileHandle, false);
    }

    
    /**
     * Streams the local file as a sequence of append calls, one per buffer read; for example a 25
     * MiB file without compression sends chunks of 10, 10 and 5 MiB. The input stream is closed in
     * finally even when a remote call fails.
     */
    public static final void uploadFile( AbstractMimbClient client,String srcFileName, String destFileHandle, boolean compressData) throws RemoteException, IOException {
        File srcFile = new File(srcFileName);
        InputStream is = new FileInputStream(srcFile);
        try {
            byte buf[] = compressData ? new byte[10*BUF_SIZE] :new byte[BUF_SIZE];
            int count;
            do {
                count = is.read(buf);
                if( count == -1 ) {
                    break;
                }
                // Without compression the whole buffer is passed, but only its first count bytes
                // are encoded below, so stale bytes left from a longer earlier read are never
                // sent.
                byte[] data = buf;

                if (compressData) {
                    //zip data
                    ByteArrayOutputStream bos = new ByteArrayOutputStream(BUF_SIZE);
                    // Each chunk becomes its own complete single-entry archive named "file", and
                    // count is reset to the archive size because the encoder must cover the whole
                    // archive rather than the raw read length.
                    ZipOutputStream zos = new ZipOutputStream(bos);
                    zos.putNextEntry(new ZipEntry("file"));
                    zos.write(buf, 0, count);
                    zos.closeEntry();
                    zos.close();

                    data = bos.toByteArray();
                    count = data.length;
                }

                String str = Base64.encodeBytes(data, 0, count);
                AppendTemporaryFileType typeObj = new AppendTemporaryFileType();
                typeObj.setFileHandle(destFileHandle);

                DataEncodingType encoding = compressData ? DataEncodingType.ZIP_BASE64 : DataEncodingType.BASE64;
                typeObj.setDataEncoding(encoding);
                // Every chunk carries the modification time of the source file.
                typeObj.setFileLastModificationTime(srcFile.lastModified());
                typeObj.set_value(str);

                // The same request object is resent on each attempt; success breaks out, and only
                // RemoteException is caught, so any other exception escapes at once without a
                // retry.
                for (int i = 0; i < RESILIENCE_RETRY_COUNT; i++) {
                    try {
                        client.getFileaccess().appendTemporaryFile(typeObj);
                        break;
                    } catch(RemoteException e) {
                        // the last attempt gives up
                        if (i >= RESILIENCE_RETRY_COUNT - 1) {
                            throw e;
                        }
                        // Agent faults carry their text in getErrorMessage and other remote
                        // exceptions in getMessage; either is only logged as a warning before the
                        // pause.
                        String errorMessage = e instanceof MimbAgentFault ? ((MimbAgentFault)e).getErrorMessage() : e.getMessage();
                        SFCL.WRN_FAILED_TO_EXECUTE_REQUEST.log(e,  errorMessage);
                        try {
                            // An interrupt during the pause is swallowed and the next attempt
                            // starts immediately.
                            Thread.sleep(RESILIENCE_RETRY_TIMEOUT);
                        } catch (InterruptedException ie) {
                        }
                    }
                }
            } while(true);
        } finally {
            is.close();
        }
    }
    
    public static final String uploadFile( AbstractMimbClient client, BridgeParameterType parameter) throws RemoteException, IOException {
        return uploadFile(client, parameter, false);
    }
    
    /**
     * Creates the server file first because that step moves the local path into
     * clientSpecifiedText, which the upload then reads; the parameter ends up holding the server
     * path and the file handle is returned.
     */
    public static final String uploadFile( AbstractMimbClient client, BridgeParameterType parameter, boolean compressData) throws RemoteException, IOException {
        String fileHandle = createTempFile(client, parameter);
        uploadFile(client, parameter.getClientSpecifiedText(), fileHandle, compressData);
        return fileHandle;
    }

    public static final String uploadDirectory( AbstractMimbClient client, BridgeParameterType parameter) throws RemoteException, IOException {
    	return uploadDirectory(client, parameter, false);
    }

    /**
     * Creates the server directory, then checks that the remembered local path exists and is a
     * directory before copying its tree; a failed check throws IOException naming the absolute
     * path.
     */
    public static final String uploadDirectory( AbstractMimbClient client, BridgeParameterType parameter, boolean compressData) throws RemoteException, IOException {
        String fileHandle = createTempDir(client, parameter);
        File f = new File(parameter.getClientSpecifiedText());
        if( !f.exists() ) {
            throw new IOException(SFCL.SOURCE_PATH_DOESNT_EXIST.getMessage(f.getAbsolutePath()));
        } else if( !f.isDirectory() ) {
            throw new IOException(SFCL.SOURCE_PATH_ISNT_DIR.getMessage(f.getAbsolutePath()));
        } else {
            uploadFiles(client, f, fileHandle, compressData);
        }
        return fileHandle;
    }


    

    /**
     * Mirrors a local tree depth-first: each subdirectory gets a server directory under dirHandle
     * and is recursed with the new handle, and each file gets a server file under dirHandle and is
     * streamed with the same compression flag. Order follows File.listFiles, which does not
     * guarantee any order.
     */
    public static final void uploadFiles(AbstractMimbClient client, File dir, String dirHandle, boolean compressData) throws RemoteException, IOException {
        File list[] = dir.listFiles();
        for (int j = 0; j < list.length; j++) {
            File file = list[j];
            if( file.isDirectory() ) {
                GenerateTemporaryDirectoryResponse dirResponse = client.getFileaccess().generateTemporaryDirectory(new GenerateTemporaryDirectoryRequest(dirHandle, file.getName()));
                uploadFiles(client, file, dirResponse.getFileHandle(), compressData);
            } else {
                GenerateTemporaryFileResponse fileResponse = createTempFile(client, dirHandle, file.getName());
                uploadFile(client, file.getAbsolutePath(), fileResponse.getFileHandle(), compressData);
            }
        }
    }
    



    
    public static final void downloadFile( AbstractMimbClient client, String destFileName, String srcFileHandle) throws RemoteException, IOException {
        downloadFile(client, destFileName, srcFileHandle, false);
    }

    
    /**
     * Pulls the file in BUF_SIZE requests starting at offset 0 and stops when the server flags end
     * of file or returns no content. The destination is created or truncated up front and is
     * flushed and closed in finally, so a download that throws leaves the bytes written so far on
     * disk.
     */
    public static final void downloadFile( AbstractMimbClient client, String destFileName, String srcFileHandle, boolean compressData) throws RemoteException, IOException {
        OutputStream os = new FileOutputStream(destFileName);
        boolean isEndOfFile = false;
        try {
            int offset = 0;
            do {
                if (isEndOfFile) {
                    break;
                }
                GetTemporaryFileContentType objContent = null;
                final int CNT = RESILIENCE_RETRY_COUNT;
                // Every attempt uses the same offset, so a retried read asks for the same bytes
                // again; the last failure is rethrown.
                for (int i =0; i < CNT; i++) {
                    try {
                        objContent = client.getFileaccess().getTemporaryFileContent(
                                new GetTemporaryFileContentRequest(srcFileHandle, offset, BUF_SIZE,
                                compressData ? DataEncodingType.ZIP_BASE64 : DataEncodingType.BASE64));
                        break;
                    } catch(RemoteException e1) {
                        // the last attempt gives up
                        if (i >= CNT - 1) {
                            throw e1;
                        }
                        SFCL.WRN_FAILED_TO_EXECUTE_REQUEST.log(e1, e1.getMessage());
                        try {
                            Thread.sleep(RESILIENCE_RETRY_TIMEOUT);
                        } catch (InterruptedException e2) {
                        }
                    }
                }
                // With at least one attempt made, null here means the server returned no content
                // object, which ends the download without an error.
                if( objContent == null ) {
                    break;
                }
                DataEncodingType dataEncoding = objContent.getDataEncoding();
                int bytes = objContent.getBytesRead();
                isEndOfFile = objContent.isIsEndOfFile();
                // Offset advances by bytesRead as reported, independent of the decoded length
                // written below; a zero count writes nothing, and the loop asks again at the same
                // offset unless end of file was flagged.
                offset += bytes;
                if (bytes > 0) {
                    String str = objContent.get_value();
                    byte[] buff = null;
                    // A missing encoding is treated as plain Base64.
                    if (dataEncoding == null || DataEncodingType.BASE64.equals(dataEncoding)) {
                        //plain data
                        buff = Base64.decode(str);
                        os.write(buff);
                    } else if (DataEncodingType.ZIP_BASE64.equals(dataEncoding)) {
                        //zip data
                        buff = Base64.decode(str);
                        // Only the first entry of each chunk's archive is read, which matches the
                        // single-entry archives that the upload side builds.
                        ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(buff));
                        zis.getNextEntry();
                        if (buff.length > 0) {
                            // The output buffer is sized to the compressed length and refilled
                            // until read returns -1 or 0, so a chunk that expands beyond the
                            // buffer is still written in full.
                            byte[] uncompressedBuff = new byte[buff.length];
                            for (int c = zis.read(uncompressedBuff); c > 0; c = zis.read(uncompressedBuff)) {
                                if (c > 0) {
                                    os.write(uncompressedBuff,0, c);
                                }
                            }
                        }
                        zis.closeEntry();
                        zis.close();
                    } else if (DataEncodingType.TEXT.equals(dataEncoding)) {
                        // TEXT content is converted to bytes with the platform default charset.
                        os.write(str.getBytes());
                    } else {
                        // Any other encoding aborts the download with RemoteException; chunks
                        // already written stay in the file.
                        throw new RemoteException(SFCL.UNSUPPORTED_ENCODING.getMessage(dataEncoding.toString()));
                    }
                }

            } while( true );
        } finally {
            os.flush();
            os.close();
        }
    }
    
    public static final void downloadDirectory( AbstractMimbClient client, String destDirName, String srcDirHandle) throws RemoteException, IOException {
    	downloadDirectory(client, destDirName, srcDirHandle, false);
    }
    

    public static final void downloadDirectory( AbstractMimbClient client, String destDirName, String srcDirHandle, boolean compressData) throws RemoteException, IOException {

        // One listing call returns the whole tree, because directory items carry their own content
        // lists, which downloadFiles walks.
        FileItemType list[] = client.getFileaccess().listTemporaryFiles(new ListTemporaryFilesRequest(srcDirHandle)).getFileItem();
        // Only subdirectories are created by downloadFiles, so destDirName must already exist for
        // top-level files to be written.
        File f = new File(destDirName);
        downloadFiles(client, f, list, compressData);
    }
    

    /**
     * Walks the listed items recursively and returns at once on a null list.
     */
    private static final void downloadFiles( AbstractMimbClient client, File dir, FileItemType[] list, boolean compressData) throws RemoteException, IOException {

        if( list == null )
            return;
        for (int j = 0; j < list.length; j++) {
            FileItemType fileItem = list[j];
            String filename = fileItem.getName();
            String fileHandle = fileItem.getFileHandle();
            if (fileItem.isIsDirectory()) {
                // Server-supplied names go through resolveChild, so neither a directory nor a file
                // item can be placed outside the destination.
                File subDir = resolveChild(dir, filename);
                subDir.mkdirs();
                downloadFiles(client, subDir, fileItem.getDirectoryContent().getFileItem(), compressData);
            } else {
                downloadFile(client, resolveChild(dir, filename).getAbsolutePath(), fileHandle, compressData);
            }
        }
    }

    /**
     * Returns dir/name only if its canonical path lies inside the canonical path of dir. The
     * separator is appended before the prefix test, so with base /out a name resolving to
     * /outside/x is rejected, and "../x" resolving to /x is rejected too.
     */
    private static File resolveChild(File dir, String name) throws IOException {
        File child = new File(dir, name);
        String base = dir.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (name == null || !child.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid file name: " + name);
        }
        return child;
    }
    
    


    /************************************************************************
     **  Additional methods to make API support developers lifes easy
     ************************************************************************/
    private static final void initBridgeConfig(BridgeRunConfigurationType bp, String id, boolean disableLog, BridgeParameterType[] paramz) {
        // Fills one side of a run request; disableLog is boxed for the Boolean setter, and both
        // callers in this class pass false, so logging stays on.
        bp.setBridgeIdentifier(id);
        bp.setDisableLog(new Boolean(disableLog));
        bp.setBridgeParameter(paramz);
    }
    

    /**
     * Executes MIMB request and waits for completion. Deletes log uploaded to server (Log)
     * @param client
     * @param isSpecificVersion
     * @param impId
     * @param impParameters
     * @param expId
     * @param expParameters
     * @return true if request was executed sucessfully
     * @throws MimbErrorResponse
     * @throws RemoteException
     */
    @Deprecated
    public static final boolean executeMimb( MimbClient client, ValidationLevelType isSpecificVersion, String impId, BridgeParameterType[] impParameters, String expId, BridgeParameterType[] expParameters, Log log, int freqMs, int timeoutSec, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {
        // Starts the run, blocks in the polling loop until it ends or times out, then deletes the
        // server log by its handle; if polling throws, the deletion does not happen.
        StartMimbResponse response = startMimb(client, isSpecificVersion, impId, impParameters, expId,expParameters, oemLicenseToken);
        String mimbProcessId = response.getMimbProcessId();
        String logHandle = response.getLogFileHandle();
        boolean isSuccessful = waitForMimbProcessCompletion(client, mimbProcessId, log, freqMs, timeoutSec, oemLicenseToken);
        client.getLog().deleteLogFile(new DeleteLogFileRequest(logHandle));
        return isSuccessful;
    }

    @Deprecated
    public static final boolean testMimb( MimbClient client, String bridgeIdentifier, DirectionType direction, BridgeParameterType[] parameters, Log log, int freqMs, int timeoutSec, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {
        // Same start, wait and log-delete sequence as executeMimb, but for a single bridge test in
        // the given direction.
        StartMimbResponse response = startTest(client, bridgeIdentifier, direction, parameters, oemLicenseToken);
        String mimbProcessId = response.getMimbProcessId();
        String logHandle = response.getLogFileHandle();
        boolean isSuccessful = waitForMimbProcessCompletion(client, mimbProcessId, log, freqMs, timeoutSec, oemLicenseToken);
        client.getLog().deleteLogFile(new DeleteLogFileRequest(logHandle));
        return isSuccessful;
    }


    @Deprecated
    public static final StartMimbResponse startMimb( MimbClient client, ValidationLevelType isSpecificVersion, String impId, BridgeParameterType[] impParameters, String expId, BridgeParameterType[] expParameters, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {
        // Builds one request with an import side and an export side, both with logging enabled,
        // and passes null as the second StartMimbRequest argument.
        RunMimbType request = new RunMimbType();
        request.setValidationLevel(isSpecificVersion);
        BridgeRunConfigurationType imp = new BridgeRunConfigurationType();
        BridgeRunConfigurationType exp = new BridgeRunConfigurationType();
        initBridgeConfig(imp, impId, false, impParameters);
        request.set_import(imp);
        initBridgeConfig(exp, expId, false, expParameters);
        request.setExport(exp);
        return client.getMimb().startMimb(new StartMimbRequest(request, null), oemLicenseToken);
    }

    @Deprecated
    public static final StartMimbResponse startTest(MimbClient client, String bridgeId, DirectionType direction, BridgeParameterType[] parameters, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {
         TestType test  = new TestType();
         test.setBridgeIdentifier(bridgeId);
         test.setDirection(direction);
         test.setBridgeParameter(parameters);
         // The test always runs with logging enabled.
         test.setDisableLog(Boolean.FALSE);
         return client.getMimb().startTest(new StartTestRequest(test, null), oemLicenseToken);
    }


    /**
     * Returns true if successful, otherwise false
     * @param client
     * @param mimbProcessId
     * @return
     * @throws MimbErrorResponse
     * @throws RemoteException
     */
    @Deprecated
    public static final boolean waitForMimbProcessCompletion(MimbClient client, String mimbProcessId, Log log, int freqMs, int timeoutSec, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {
        int lineCount = 0;
        long beginTime = System.currentTimeMillis();
        do {
            // The loop itself never sleeps; freqMs and the constant 1000 are only passed to the
            // server as part of each status request.
            GetMimbExecutionStatusResponse objStatus =
                client.getMimb().getMimbExecutionStatus(new GetMimbExecutionStatusRequest(mimbProcessId, new Integer(1000), new Integer(freqMs)), oemLicenseToken);
            boolean isRunning        = objStatus.isIsRunning();
            // isEndReached is true while more log lines remain, so the loop exits only once the
            // process has stopped and no log lines are left to fetch.
            boolean isEndReached     = objStatus.getLog().isHasMoreLines();
            boolean isSuccessful     = objStatus.isIsSuccessful();

            // Each batch of log lines is printed before the exit test, so the final batch appears
            // before the result is returned.
            log.printMimbLog(objStatus.getLog());
            if( !isRunning && !isEndReached  ) {
                return isSuccessful;
            } else {
                // The timeout is checked only after a status reply, and a non-positive timeoutSec
                // disables it; the long multiply avoids int overflow, e.g. 3,000,000 s gives
                // 3,000,000,000 ms. On timeout a stop request is sent and false is returned
                // whatever the last status said.
                if ((timeoutSec > 0) && (System.currentTimeMillis() - beginTime > timeoutSec * 1000L))
                {
                    client.getMimb().stopMimbExecution(new StopMimbExecutionRequest(mimbProcessId));
                    return false;
                }
            }
        } while (true);
    }


    /**
     * Returns the text that MimbRest.appendRunMimbRequest writes for the given request into a
     * fresh buffer.
     */
    public static String generateRunMimbRequestXml(RunMimbType importantRunMimbRequest)
    {
      StringBuffer sb = new StringBuffer();
      MimbRest.appendRunMimbRequest(sb, importantRunMimbRequest);
      return sb.toString();
    }
    
    
}

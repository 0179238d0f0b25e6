package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryFileRequest;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;

/**
 * A local file or directory a bridge parameter names, moved to and from a remote MIMB server around a run:
 * before it, a file read by the bridge is uploaded (a written one gets an empty remote place) and the
 * parameter is set to the remote path; after it, a written file is downloaded on success, and the remote
 * copy is deleted.
 */
public class RemoteFileProcessor {
	private OpenModeType openMode;
	private TypeType type;
	private BridgeParameterType parameter;
	private boolean compressData;
	private String fileHandle = null;

	public RemoteFileProcessor(OpenModeType openMode, TypeType type, BridgeParameterType parameter, boolean compressData) {
		this.openMode = openMode;
		this.type = type;
		this.parameter = parameter;
		this.compressData = compressData;
	}

	public void preprocess(AbstractMimbClient client) throws RemoteException, IOException {
		String localPath = parameter.get_value();
		if (OpenModeType.WRITE.equals(openMode)) {
			fileHandle = TypeType.DIRECTORY.equals(type) ? MimbUtil.createTempDir(client, parameter) : MimbUtil.createTempFile(client, parameter);
		} else if (TypeType.DIRECTORY.equals(type)) {
			SFCL.UPLOADING_DIRECTORY.log(localPath);
			fileHandle = MimbUtil.uploadDirectory(client, parameter, compressData);
			SFCL.UPLOADING_COMPLETED.log();
		} else {
			SFCL.UPLOADING_FILE.log(localPath);
			fileHandle = MimbUtil.uploadFile(client, parameter, compressData);
			SFCL.UPLOADING_COMPLETED.log();
		}
	}

	public void postprocess(AbstractMimbClient client, boolean isSuccess) throws RemoteException, IOException {
		String localPath = parameter.getClientSpecifiedText();
		try {
			if (isSuccess && !OpenModeType.READ.equals(openMode)) {
				if (TypeType.DIRECTORY.equals(type)) {
					SFCL.DOWNLOADING_DIRECTORY.log(localPath);
					new File(localPath).mkdirs();
					MimbUtil.downloadDirectory(client, localPath, fileHandle, compressData);
				} else {
					SFCL.DOWNLOADING_FILE.log(localPath);
					MimbUtil.downloadFile(client, localPath, fileHandle, compressData);
				}
				SFCL.DOWNLOADING_COMPLETED.log();
			}
		} catch (IOException e) {
			SFCL.DOWNLOADING_FAILED.log(e, e.getMessage());
			throw e;
		} finally {
			SFCL.MSG_DELETING_REMOTE_FILE.log(fileHandle);
			try {
				if (TypeType.DIRECTORY.equals(type)) {
					client.getFileAccess().deleteTemporaryDirectory(new DeleteTemporaryDirectoryRequest(fileHandle));
				} else {
					client.getFileAccess().deleteTemporaryFile(new DeleteTemporaryFileRequest(fileHandle));
				}
			} catch (RemoteException e) {
				SFCL.DELETING_REMOTE_FILE_FAILED.log(e, e.getMessage());
			}
		}
	}
}

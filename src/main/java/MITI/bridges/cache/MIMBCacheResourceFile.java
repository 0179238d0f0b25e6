package MITI.bridges.cache;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCCH;
import MITI.sdk.MIRDate;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * MIMBCacheResourceFile wraps metamodel cache file, simplifying handling them.
 * A cache file becomes ready once it is written whole; until then it is
 * written under a temporary name guarded by a flag file.
 */
public class MIMBCacheResourceFile {

	/** The location of cache file package. */
	private File directory;

	/** The raw id of metamodel resource associated with this cache. */
	private String nativeId;

	/** The timestamp of native metamodel resource. */
	private MIRDate date;

	/** The file name. */
	private String name;

	/** Holds rawId after valid file parts added. */
	private String fileNamePrefix;
	
	/** 
	 * Keeps the ready file. 
	 */
	private File readyFile;

	/**
	 * Keeps the temporary flag file. 
	 * This is not set when our file is ready already. 
	 */
	private File flagFile;

	/**
	 * Keeps the temporary metamodel file. 
	 * This is not set when our file is ready already. 
	 */
	private File newFile;

	/**
	 * Indicating whether metamodel is written. 
	 * <code>True</code> if metamodel is ready.
	 */
	private boolean written = false;

	/**
	 * Creates new wrapper file object associated with metamodel cache file 
	 * specified in argument list.
	 * 
	 * @param directory the folder where to create the cache package resource file. 
	 * @param rawId the raw id of metamodel resource associated with this cache. 
	 * @param timestamp the timestamp of native metamodel resource. 
	 * @param name the name of file. 
	 * 
	 * @throws MIRException if resource name could not be generated. 
	 */
	public MIMBCacheResourceFile(File directory, String rawId, MIRDate timestamp, String name) throws MIRException {
		this.directory = directory;
		// Raw ids that differ only in case share one cache entry.
		this.nativeId = rawId.toLowerCase();
		this.date = timestamp;
		this.name = name;
		
		// The prefix is used to generate unique file names:
		// prefix . pos . timeInMillis . ready_or_tmp . "model.extension"
		// Check if ready file exists.
		int pos = 0;
		fileNamePrefix = nativeId;
		long timeInMillis = MIMBCacheUtil.getTimeInMillis(date);
		// The plain name, based on the raw id, is checked first.
		String actual = String.format("%s..%d.r.%s", this.fileNamePrefix, timeInMillis, this.name);
		this.readyFile = new File(this.directory, actual);
		String hashCodeStr = null;
		// The plain name is kept whenever its ready file already exists, whatever isValidFileName
		// says.
		if (!readyFile.exists() && !MIMBCacheUtil.isValidFileName(directory, actual)) {
			// Search for a name based on the hash code of the raw id.
			hashCodeStr = MIMBCacheUtil.getStringHashCode(nativeId);
			boolean found = false;
			// Different raw ids can share a hash, so each slot pos 0..9999 has an id file holding
			// the raw id that owns it, e.g. "h.3.1000.r.id.txt".
			for (; pos < 10000; pos++) {
				actual = String.format("%s.%d.%d.r.%s", hashCodeStr, pos, timeInMillis, "id.txt");
				File nameFile = new File(this.directory, actual);
				if (nameFile.exists()) {
					// This is usual check.
					String another = MIMBCacheUtil.readFile(nameFile);
					// A slot owned by another raw id is skipped, and the search goes on to the
					// next pos.
					if (nativeId.equals(another)) {
						// The path identifies this resource uniquely.
						fileNamePrefix = hashCodeStr;
						actual = String.format("%s.%d.%d.r.%s", hashCodeStr, pos, timeInMillis, this.name);
						found = true;
						break;
					}
										
				} else {
					
					if (!MIMBCacheUtil.createForWriting(nameFile)) {
						// The id file is taken, try the next number.
						continue;
					}
					
					// If we got here, then the file has been created, then let's write the Id.
					MIMBCacheUtil.writeFile(nameFile, nativeId);
					
					// The path identifies this resource uniquely.
					fileNamePrefix = hashCodeStr;
					actual = String.format("%s.%d.%d.r.%s", hashCodeStr, pos, timeInMillis, this.name);
					found = true;
					break;
				}
			}
			
			if (!found) {
				throw new MIRException(MBCCH.ERR_GENERATE_FILE_NAME.getMessage(nativeId, FileUtil.getCanonicalPath(directory)));
			}
		}

		// Rebuilt because the hash search may have replaced the name.
		readyFile = new File(this.directory, actual);
		if (readyFile.exists()) {
			written = true;
		} else {
			written = false;
			int attempt = 0;
			while (true) {
				String newName;
				String flagName;
				// A null hash string means the plain name was kept, so the temporary names keep
				// the empty pos field too.
				if (MIMBCacheUtil.isEmpty(hashCodeStr)) {
					newName = String.format("%s..%d.w%d.%s", this.nativeId, timeInMillis, attempt, this.name);
					flagName = String.format("%s..%d.f%d.%s", this.nativeId, timeInMillis, attempt, this.name);
				} else {
					newName = String.format("%s.%d.%d.w%d.%s", hashCodeStr, pos, timeInMillis, attempt, this.name);
					flagName = String.format("%s.%d.%d.f%d.%s", hashCodeStr, pos, timeInMillis, attempt, this.name);
				}

				newFile = new File(this.directory, newName);
				flagFile = new File(this.directory, flagName);

				// Creating the flag file claims this attempt number, so concurrent writers of the
				// same resource get distinct temporary files. Attempts 0..10000 are tried before
				// giving up.
				if (MIMBCacheUtil.createForWriting(flagFile)) {
					break;
				}
				
				if (attempt >= 10000) {
					throw new MIRException(MBCCH.ERR_GENERATE_FILE_NAME.getMessage(flagName, FileUtil.getCanonicalPath(directory)));
				}
				
				attempt++;
			}
		}

	}
	
	/**
	 * Checks if the cache file is written already.
	 * 
	 * @return <code>True</code> if the cache file is written already.
	 */
	public boolean isWritten() {
		return written;
	}

	/**
	 * Sets written status to the cache package resource file, renaming the
	 * temporary file to the ready file and removing the flag file.
	 * 
	 * @return cache file ready to read.
	 * @throws IOException if the file cannot be renamed.
	 */
	public File setWritten() throws IOException {
		
		// Already in place.
		if (written) {
			return readyFile;
		}
		
		int attempt = 0;
		IOException saved = null;
		while (true) {
			
			boolean success = false;
			try {
				// Without a replace option the move fails when the ready file exists, so a
				// finished file is never overwritten.
				Files.move(newFile.toPath(), readyFile.toPath()); 
				success = true;
			} catch(IOException e) {
				saved = e;
				if (readyFile.exists()) {
					// Another writer has made the ready file already, use it.
					if (!newFile.delete()) {
						MBCCH.ERR_FILE_DELETE.log(newFile.getAbsolutePath());
					}
					// Counted as done, since the ready file is usable even though our move failed.
					success = true;
				}
			}
			
			if (success) {
				
				// The flag is removed only once the ready file is in place. A failed delete is
				// only logged.
				if (!flagFile.delete()) {
					MBCCH.ERR_FILE_DELETE.log(flagFile.getAbsolutePath());
				}
				
				written = true;
				return readyFile;
			}

			String currError = "";
			if (saved != null) {
				currError = saved.getMessage();
			}

			// At most six moves, one second apart, before the last error is thrown.
			if (attempt >= 5) {
				throw new IOException(MBCCH.ERR_FILE_RENAME.getMessage(newFile.getAbsolutePath(), currError), saved);
			}
			
			attempt++;
		
			// Wait before the next attempt.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {}
			
		}
		
	}

	/**
	 * Gets the cache file associated with this wrapper: the ready file
	 * once written, otherwise the temporary file to write.
	 * 
	 * @return the file associated with cache pack resource.
	 */
	public File getFile() {
		if (written) {
			return readyFile;
		}
		
		// Until setWritten succeeds, callers write to the temporary file, not the ready one.
		return newFile;
	}

	/**
	 * Returns the raw id of metamodel resource associated with this cache.
	 * 
	 * @return the raw id of metamodel resource associated with this cache. 
	 */
	public String getNativeId() {
		return nativeId;
	}

	/**
	 * Returns the timestamp of native metamodel resource.
	 * 
	 * @return the timestamp of native metamodel resource.
	 */
	public MIRDate getDate() {
		return date;
	}
	
	/**
	 * Returns the file name.
	 * 
	 * @return the file name. 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the prefix used for generating unique file name for this metamodel. 
	 * 
	 * @return the file name prefix used for generating unique file name. 
	 */
	public String getFileNamePrefix() {
		return fileNamePrefix;
	}

}

package MITI.bridges.cache;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCCH;
import MITI.sdk.MIRDate;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Utility class helping handle cache for suite product {@link MIProduct#MIMB}.
 */
public class MIMBCache {
	
	/** Flag saying whether the xmi cache folder is cleared on creation.  */
	private static boolean resetXmiCache = false;
	
	/** Flag saying whether the native cache folder is cleared on creation. */
	private static boolean resetNativeCache = false;
	
	/**
	 * Gets flag saying if the xmi cache should be cleared.
	 * 
	 * @return the flag saying if the xmi cache should be cleared. 
	 */
	public static boolean isResetXmiCache() {
		return resetXmiCache;
	}
	
	/**
	 * Sets flag saying if the xmi cache should be cleared.
	 * 
	 * @param resetXmiCache the flag to set. 
	 */
	public static void setResetXmiCache(boolean resetXmiCache) {
		MIMBCache.resetXmiCache = resetXmiCache;
	}
	
	/**
	 * Gets flag saying if the native cache should be cleared.
	 * 
	 * @return the flag saying if the native cache should be cleared. 
	 */
	public static boolean isResetNativeCache() {
		return resetNativeCache;
	}
	
	/**
	 * Sets flag saying if the native cache should be cleared.
	 * 
	 * @param resetNativeCache the flag to set. 
	 */
	public static void setResetNativeCache(boolean resetNativeCache) {
		MIMBCache.resetNativeCache = resetNativeCache;
	}
	
	/**
	 * Handy class storing various useful information about metamodel cached files.
	 */
	private class CacheFile {
		
		/**
		 * The file.
		 */
		private File file = null;
		
		/**
		 * RawId part for this file. There can be created more files that have the
		 * same rawId - for same native file but having more than one version. 
		 */
		private String fileId = null;
		
		/**
		 * Timestamp taken from the file.
		 */
		private long time = 0;
		
		/**
		 * Flag saying if this file has been written whole.
		 */
		private boolean ready = false;
		
		/**
		 * File name for this file. Can be native file name or "id.txt".
		 */
		private String resource = null;
		
		/**
		 * Creates a new element saving the objects and parts associated with this file.
		 * 
		 * @param file the file. 
		 */
		CacheFile(File file) {
			this.file = file;
			String[] parts = this.file.getName().split("\\.");
			if (parts.length == 6) {
				fileId = parts[0] + "." + parts[1];
				ready = parts[3].charAt(0) == 'r';
				resource = parts[4] + "." + parts[5];
				time = Long.parseLong(parts[2]);
				if (resource.equals("id.txt")) {
					time = this.file.lastModified();
				}
			}
		}
		
		/**
		 * Checks if this file is valid metamodel file cache.
		 * 
		 * @return <code>True</code> if this file is valid metamodel cache file.
		 */
		boolean isValid() {
			return (fileId != null);
		}
		
		/**
		 * Returns the <code>rawId</code> from this file name.
		 * 
		 * @return the value of <code>rawId</code> from this file name.
		 */
		String getId() {
			return fileId;
		}
		
		/**
		 * Checks if this file is the <code>id.txt</code>. 
		 * 
		 * @return <code>True</code> if this file is the <code>id.txt</code>.
		 */
		boolean isInternal() {
			return resource.equals("id.txt");
		}
		
		/**
		 * Checks if this file has been written ready.
		 * 
		 * @return <code>True</code> if this file has been written ready.
		 */		
		boolean isReady() {
			return ready;
		}
		
		/**
		 * Returns the file object for this file.
		 * 
		 * @return the file associated with this object. 
		 */
		File getFile() {
			return file;
		}
		
	}

	/*
	 * Orders cache files from the latest to the oldest timestamp.
	 */
	private static final Comparator<CacheFile> ByLatestTime = new Comparator<CacheFile>() {
		
		/**
		 * Compares two specified metamodel cache files in reverse order by their timestamps.
		 * 
		 * @param o1 the first cache file. 
		 * @param o2 the second cache file. 
		 *         
		 * @return positive integer in the case first date is less than second date, 
		 * 0 in the case when dates are the same, 
		 * negative integer when first date is greater than second date.
		 */		
		public int compare(CacheFile o1, CacheFile o2) {
			long differ = o1.time - o2.time;

			if (differ < 0L) {
				return 1;
			}
			if (differ > 0L) {
				return -1;
			}
			return 0;
		}
		
	};

	/**
	 * Removes invalid and outdated cache files from a folder, keeping for each rawId
	 * the latest file and the latest ready file.
	 * 
	 * @param cachedDir the directory that contains the cache files subject to check.
	 * 
	 * @throws IOException if files cannot be handled.
	 */
	private void garbageCollectOldFiles(File cachedDir) throws IOException {
		
		// Create a map for storing files with same mapped rawId.
		HashMap<String, TreeSet<CacheFile>> cachedSet = new HashMap<String, TreeSet<CacheFile>>();
			
		File[] fileList = cachedDir.listFiles();
		for (int index = 0; index < fileList.length; index++) {
			File one = fileList[index];
			if (!one.exists()) {
				// Removed already.
				continue;
			}
			CacheFile oline = new CacheFile(one);
			if (!oline.isValid()) {
				one.delete();
				continue;
			}
			TreeSet<CacheFile> where = cachedSet.get(oline.getId());
			if (where == null) {
				where = new TreeSet<CacheFile>(ByLatestTime);
				cachedSet.put(oline.getId(), where);
			}
			where.add(oline);
		}
		
		// Remove additional files from the folder.
		for (TreeSet<CacheFile> set: cachedSet.values()) {
			boolean latest = false, ready = false;
			for (CacheFile oline: set) {
				
				if (oline.isInternal()) {
					continue;
				}
				
				boolean drop = true;
				if (!latest) {
					latest = true;
					drop = false;
				}
				
				if (!ready && oline.isReady()) {
					ready = true;
					drop = false;
				}
				
				if (drop) {
					oline.getFile().delete();
				}
				
			}
		}
		
	}

	/**
	 * Returns the path to the place where to look for metamodel cache.
	 * 
	 * @param productCacheDir the <code>MIProduct#MIMB</code> specific cache folder.
	 * 
	 * @return the path of the product specific cache folder, ending with a separator.
	 * 
	 * @throws MIRException if the cache folder cannot be obtained.
	 */
	private final String getRootPath(String productCacheDir) throws MIRException {
		final StringBuilder result = new StringBuilder(MIMBCacheUtil.getMimbCacheDir().getAbsolutePath());
		result.append(File.separatorChar).append(productCacheDir).append(File.separatorChar);
		return result.toString();
	}

	/**
	 * Environment identifies the metamodel cache storage, in lower case.
	 */
	private String environmentId;

	/**
	 * Folder where to store cache for native-texts metamodels.  
	 */
	private File nativeDirectory;
	
	/**
	 * Folder where to store cache for xmi metamodels.
	 */
	private File internalDirectory;

	/**
	 * Creates a new instance connecting to the cache folders associated with 
	 * the specified environment. 
	 * 
	 * @param productCacheDir product specific cache folder
	 * @param environmentId unique name or id along with time is used to identify cache
	 * @param xmiVersion version number of current storage for xmi files metamodels
	 * @param nativeVersion version number of current storage for native files metamodels 
	 * 
	 * @throws MIRException if environment cannot be created.
	 */
	public MIMBCache(String productCacheDir, String environmentId, int xmiVersion, int nativeVersion) throws MIRException {
		
		this.environmentId = environmentId.toLowerCase();
		String rootPath = getRootPath(productCacheDir);
		if (MIMBCacheUtil.isValidFileName(new File(rootPath), this.environmentId)) {
			
			// Use the folder specified.
			StringBuilder buildPath = new StringBuilder();
			buildPath.append(rootPath);
			if (!rootPath.endsWith(File.separator)) {
				buildPath.append(File.separatorChar);
			}
			buildPath.append(this.environmentId);
			rootPath = buildPath.toString();
			
		} else {
			
			// Search for a folder named by the hash code of the environment.				
			boolean found = false;
			String rawId = MIMBCacheUtil.getStringHashCode(this.environmentId);
			for (int number = 0; number < 10000; number++) {
				String path = String.format("%s%s.%d", rootPath, rawId, number);
				
				File folder = new File(path); 
				
				// The id.txt file holds the environment id the folder belongs to.
				File nameId = new File(folder, "id.txt");
				
				if (folder.exists()) {
					
					// This is usual check.
					String another = MIMBCacheUtil.readFile(nameId);
					if (this.environmentId.equals(another)) {
						rootPath = path;
						found = true;
						break;
					}
					
				} else {
					
					if (!folder.mkdirs()) {
						throw new MIRException(MBCCH.ERR_CANT_CREATE_FOLDER.getMessage(folder.getPath()));
					}
					
					if (!MIMBCacheUtil.createForWriting(nameId)) {
						// The id file is taken, try the next number.
						continue;
					}
					
					// If we got here, then the file has been created, then let's write the Id.
					MIMBCacheUtil.writeFile(nameId, this.environmentId);
					
					rootPath = path;
					found = true;
					break;
				}
			}

			if (!found) {
				throw new MIRException(MBCCH.ERR_GENERATE_FILE_NAME.getMessage("id.txt", rootPath + this.environmentId));
			}
		}
		
		File folder = new File(rootPath);
		if (!folder.exists()) {
			if (!folder.mkdirs()) {
				throw new MIRException(MBCCH.ERR_CANT_CREATE_FOLDER.getMessage(rootPath));
			}
		}
				
		String modeBinary = "native_2";
        if (nativeVersion > 0) {
        	modeBinary += (".").concat(String.valueOf(nativeVersion));
        }
		nativeDirectory = new File(rootPath, modeBinary);
		if (!nativeDirectory.exists()) {
			if (!nativeDirectory.mkdirs()) {
				throw new MIRException(MBCCH.ERR_CANT_CREATE_FOLDER.getMessage(nativeDirectory.getAbsolutePath()));
			}
		}

		// Create folders for shared data of metamodels.
		modeBinary = "mir_2." + xmiVersion;
		internalDirectory = new File(rootPath, modeBinary);
		if (!internalDirectory.exists()) {
			if (!internalDirectory.mkdirs()) {
				throw new MIRException(MBCCH.ERR_CANT_CREATE_FOLDER.getMessage(internalDirectory.getAbsolutePath()));
			}
		}
		
		// Check cache reset setting.
		if (resetXmiCache || resetNativeCache) {
			// Message "Clearing cache"
			MBCCH.MSG_CLEARING_CACHE.log();
		}
		for (File existing: folder.listFiles()) {
			if (existing.isDirectory()) {
				if (resetXmiCache && existing.getName().equalsIgnoreCase(internalDirectory.getName())) {
					deleteFiles(existing);
				} else if (resetNativeCache && existing.getName().equalsIgnoreCase(nativeDirectory.getName())) {
					deleteFiles(existing);
				} else if (!(existing.getName().equalsIgnoreCase(nativeDirectory.getName()) || existing.getName().equalsIgnoreCase(internalDirectory.getName()))) {
					deleteFiles(existing);
					existing.delete();
				}							
			} else {
				if (!existing.getName().equalsIgnoreCase("id.txt")) {
					existing.delete();
				}
			}
		}

	}

	/**
	 * Deletes all files and folders from specified folder recursively.
	 * 
	 * @param folder from where to delete files
	 */
	private void deleteFiles(File folder) {
		File[] files = folder.listFiles();
		if (files != null) {
			for (File in : files) {
				if (in.isDirectory()) {
					deleteFiles(in);
				}
				in.delete();
			}
		}
	}
	
	/**
	 * Removes excess files from the native and xmi cache folders.
	 * 
	 * @throws IOException if files cannot be handled.
	 */
	public void garbageCollectOldFiles() throws IOException {
		
		garbageCollectOldFiles(nativeDirectory);
		garbageCollectOldFiles(internalDirectory);

	}

	/**
	 * Returns the cache file corresponding to the specified native metamodel identified by 
	 * specified <code>rawId</code> and timestamp.
	 * 
	 * @param rawId the id of the metamodel, which might be the path to the metamodel.        
	 * @param timestamp the timestamp of the metamodel.        
	 * @param extension the file extension of the native metamodel, without a dot.        
	 * 
	 * @return the cached native metamodel.
	 * 
	 * @throws MIRException if some errors in id generation. 
	 */
	public MIMBCacheResourceFile getNativeFile(String rawId, MIRDate timestamp, String extension) throws MIRException {
		assert (extension.indexOf(".") < 0);
		return new MIMBCacheResourceFile(nativeDirectory, rawId, timestamp, "model." + extension.toLowerCase());
	}
	
	/**
	 * Returns the cache file corresponding to the specified XMI metamodel identified by 
	 * specified <code>rawId</code> and timestamp.
	 * 
	 * @param rawId the id of the metamodel, which might be the path to the metamodel.        
	 * @param timestamp the timestamp of the metamodel.        
	 * 
	 * @return the cached metamodel in XMI format.
	 * 
	 * @throws MIRException if some errors in id generation. 
	 */
	public MIMBCacheResourceFile getXmiFile(String rawId, MIRDate timestamp) throws MIRException {
		return new MIMBCacheResourceFile(internalDirectory, rawId, timestamp, "model.xml");
	}
	
}

package MITI.bridges.cache;

import MITI.MIRException;
import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.MIRDate;
import MITI.server.services.common.LogEvent;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;

/**
 * Miscellaneous utilities for {@link MIMBCache}
 * 
 */
class MIMBCacheUtil{

	static final int BRIDGE_CACHE_MAJOR_VERSION=2;
	
	static final int IO_BUF_SIZE = 4096;
	static final String UTF8= "UTF-8"; //$NON-NLS-1$
	static final String ID_FILE_NAME="id.txt";//$NON-NLS-1$
	static final String NATIVE_FILE_NAME="model.";//$NON-NLS-1$
	static final String XMI_FILE_NAME="model.xml";//$NON-NLS-1$
	static final int MAX_SEQ=10000;
	

	static File getMimbCacheDir() throws MIRException{
		File topDir = MIRSetup.getDefault().getDataDirectory();
		return new File(topDir, "MIMB" + File.separatorChar + "cache"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	static boolean isEmpty(String id) {
		return id==null || id.length()==0;
	}
	
	/**
	 * Make {@link Long#toString()} from a hashCode.
	 * Always positive.
	 * 
	 * @param idName
	 * @return {@link Long#toString()}
	 */
	static String getStringHashCode(String idName) {
		long i=idName.length()<<24,j;
		for (int c=0,e=idName.length(); c<e; c++) {
			j=idName.charAt(c);
			i = (0x1F*i) + j;
		}
		return Long.toString((i<0)?-i:i);
	}
	

	private static String invalidFileNameChars="\\/:*?\"<>|";
	
	/**
	 * 
	 * @param dir
	 * @param fileName
	 * @return is this a valid fileName to be created in the dir. 
	 */
	static boolean isValidFileName(File dir, String fileName) {
		for(int i=0,e=fileName.length(); i<e; i++) {
			if(invalidFileNameChars.indexOf(fileName.charAt(i))>=0)
				return false;
		}
		File dotDir=new File(dir, fileName+"__");//$NON-NLS-1$
		if(dotDir.exists())
			return false;
		if(dotDir.mkdirs()) {
			return dotDir.delete();
		}
		return false;
	}
	
	/**
	 * Read file as string
	 * @param file
	 * @return file content.
	 */
	static String readFile(File file){
		return FileUtil.readContent(file, FileUtil.UTF8);
	}
	
	/**
	 * Write string to file
	 * @param file
	 * @param data
	 */
	static void writeFile(File file, String data)  {
		FileUtil.writeContent(file, data, FileUtil.UTF8);
	}
	
	/**
	 * Create for writing
	 * @param cachedObjectFile
	 * @return true iff created and writable.
	 * @throws MIRException 
	 */
	static boolean createForWriting(File cachedObjectFile) throws MIRException {
		try {
			if(cachedObjectFile.createNewFile() && cachedObjectFile.canWrite())
				return true;
		} catch (IOException e) {
			throw new MIRException(e.getMessage(), e);
		}
		return false;
	}
	
	/**
	 * 
	 * @param s
	 * @param posOffset
	 * @param length
	 * @return substring
	 */
	static String mid(String s, int posOffset,int length){
		if (s==null)
			return "";//$NON-NLS-1$
		int endPos;
		int sLen=s.length();
		if(posOffset > sLen || length==0)
			return ""; //$NON-NLS-1$
		endPos= posOffset + length;
		if ( endPos > sLen )
			return s.substring( posOffset );
		return s.substring( posOffset, endPos);
	}
	
	/**
	 *
	 * @param s
	 * @param length
	 * @return string up to length characters from left
	 */
	static String left(String s,int length){
		if (s==null || length<=0 )
			return ""; //$NON-NLS-1$
		if ( length > s.length())
			return s;
		return s.substring( 0, length );
	}
	

	
	static void log(int level, String message, Throwable t){
		LogEvent event=new LogEvent();
		event.setLevel(level);
		event.setText(message);
		if(t != null){
			event.setStackTrace(t);
		}
		MIRLogger.getLogger().log(event);
	}		
	
	static final void logInfo(String message, Throwable t){
		log(MessageLiteral.INFO,message,t);
	}
	static final void logDebug(String message, Throwable t){
		log(MessageLiteral.DEBUG,message,t);
	}

	static final void logWarning(String message, Throwable t){
		log(MessageLiteral.WARNING,message,t);
	}
	static final void logError(String message, Throwable t){
		log(MessageLiteral.ERROR,message,t);
	}
	
	static long getTimeInMillis(MIRDate date){
		return date.get().getTimeInMillis();
	}
	
}

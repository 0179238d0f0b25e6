package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.Configuration;
import MITI.sf.client.axis.gen.FileAccess;
import MITI.sf.client.axis.gen.FileBrowse;
import MITI.sf.client.axis.gen.License;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.axis.gen.OEMLicenseToken;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

/**
 * An abstract class used as common super class by different implementations of MIMB client.
 * 
 */
public abstract class AbstractMimbClient 
{
	/** URL of the MIMB web service. */
	private String mimbUrl = null;
	/** OEM license token. */
	private OEMLicenseToken oemLicenseToken;
	
	/** Reference to the {@link Configuration} web service object. */
	private Configuration configuration = null;
	/** Reference to the {@link FileAccess} web service object. */
	private FileAccess fileAccess = null;
	/** Reference to the {@link FileBrowse} web service object. */
	private FileBrowse fileBrowse = null;
	/** Reference to the {@link MITI.sf.client.axis.gen.Log} web service object. */
	private MITI.sf.client.axis.gen.Log log = null;
	/** Reference to the {@link MIMB} web service object. */
	private MIMB mimb = null;
	/** Reference to the {@link License} web service object. */
	private MITI.sf.client.axis.gen.License license = null;
	
	/**
	 * Performs basic transformation of {@link RemoteException} to specific exceptions in {@code rmi} package.
	 * 
	 * @param e
	 * 		Instance of exception that will be transformed.
	 * 
	 * @throws RemoteException 
	 * 		Throws the same remote exception if there's no transformation available.
	 */
	public static void processRemoteException(RemoteException e) throws RemoteException
	{
		Throwable cause = e.getCause();
		if (cause != null)
		{
			if (cause instanceof UnknownHostException)
			{
				throw new java.rmi.UnknownHostException(cause.getMessage(), (Exception) cause);
			}
			else if (cause instanceof ConnectException)
			{
				throw new java.rmi.ConnectException(cause.getMessage(), (Exception) cause);
			}
		}

		throw e;
	}

	/**
	 * Returns an OEM license token.
	 * 
	 * @return
	 * 		OEM license token.
	 */
	public OEMLicenseToken getOemLicenseToken()
	{
		return this.oemLicenseToken;
	}

	/**
	 * Sets an OEM license token.
	 * 
	 * @param token
	 * 		OEM license token.
	 */
	protected void setOemLicenseToken(OEMLicenseToken token)
	{
		this.oemLicenseToken = token;
	}
	/**
	 * Returns the MIMB web service URL.
	 * 
	 * @return The MIMB web service URL.
	 */
	public String getMimbUrl()
	{
		return mimbUrl;
	}

	/**
	 * Sets the MIMB web service URL.
	 * 
	 * @param mimbUrl The MIMB web service URL to set.
	 */
	protected void setMimbUrl(String mimbUrl)
	{
		this.mimbUrl = mimbUrl;
	}

	/**
	 * Returns the {@link Configuration} web service object.
	 * 
	 * @return The {@link Configuration} web service object.
	 */
	public Configuration getConfiguration()
	{
		return configuration;
	}

	/**
	 * Sets the {@link Configuration} web service object.
	 * 
	 * @param configuration The {@link Configuration} web service object to set.
	 */
	protected void setConfiguration(Configuration configuration)
	{
		this.configuration = configuration;
	}

	/**
	 * Returns the {@link FileAccess} web service object.
	 * 
	 * @return The {@link FileAccess} web service object.
	 */
	public FileAccess getFileaccess()
	{
		return getFileAccess();
	}

	/**
	 * Returns the {@link FileAccess} web service object.
	 * 
	 * @return The {@link FileAccess} web service object.
	 */
	public FileAccess getFileAccess()
	{
		return fileAccess;
	}

	/**
	 * Sets the {@link FileAccess} web service object.
	 * 
	 * @param fileAccess The {@link FileAccess} web service object to set.
	 */
	protected void setFileAccess(FileAccess fileAccess)
	{
		this.fileAccess = fileAccess;
	}

	/**
	 * Returns the {@link FileBrowse} web service object.
	 * 
	 * @return The {@link FileBrowse} web service object.
	 */
	public FileBrowse getFilebrowse()
	{
		return getFileBrowse();
	}

	/**
	 * Returns the {@link FileBrowse} web service object.
	 * 
	 * @return The {@link FileBrowse} web service object.
	 */
	public FileBrowse getFileBrowse()
	{
		return fileBrowse;
	}

	/**
	 * Sets the {@link FileBrowse} web service object.
	 * 
	 * @param fileBrowse The {@link FileBrowse} web service object to set.
	 */
	protected void setFileBrowse(FileBrowse fileBrowse)
	{
		this.fileBrowse = fileBrowse;
	}

	/**
	 * Returns the {@link MITI.sf.client.axis.gen.Log} web service object.
	 * 
	 * @return The {@link MITI.sf.client.axis.gen.Log} web service object.
	 */
	public MITI.sf.client.axis.gen.Log getLog()
	{
		return log;
	}

	/**
	 * Sets the {@link MITI.sf.client.axis.gen.Log} web service object.
	 * 
	 * @param log The {@link MITI.sf.client.axis.gen.Log} web service object to set.
	 */
	protected void setLog(MITI.sf.client.axis.gen.Log log)
	{
		this.log = log;
	}

	/**
	 * Returns the {@link MIMB} web service object.
	 * 
	 * @return The {@link MIMB} web service object.
	 */
	public MIMB getMimb()
	{
		return mimb;
	}

	/**
	 * Sets the {@link MIMB} web service object.
	 * 
	 * @param mimb The {@link MIMB} web service object to set.
	 */
	protected void setMimb(MIMB mimb)
	{
		this.mimb = mimb;
	}

	/**
	 * Returns the {@link License} web service object.
	 * 
	 * @return The {@link License} web service object.
	 */
	public License getLicense()
	{
		return license;
	}

	/**
	 * Sets the {@link License} web service object.
	 * 
	 * @param license The {@link License} web service object to set.
	 */
	protected void setLicense(License license)
	{
		this.license = license;
	}
	
	/**
	 * Performs de-initialization of this {@link AbstractMimbClient} object.
	 */
	public void deinit()
	{
	}
}

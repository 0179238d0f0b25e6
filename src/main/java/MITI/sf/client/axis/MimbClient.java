package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.CurrentMajorVersionType;
import MITI.sf.client.axis.gen.CurrentMinorVersionType;
import MITI.sf.client.axis.gen.GetVersionRequest;
import MITI.sf.client.rest.ConfigurationRest;
import MITI.sf.client.rest.FileAccessRest;
import MITI.sf.client.rest.FileBrowseRest;
import MITI.sf.client.rest.LicenseRest;
import MITI.sf.client.rest.LogRest;
import MITI.sf.client.rest.MimbRest;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

/**
 * MIMB server client class used to invoke MIMB web service requests.
 * 
 */
public class MimbClient extends AbstractMimbClient 
{
	/**
	 * Creates new instance of {@code MimbClient}.
	 * 
	 * @param mimbUrl
	 * 		URL of the MIMB web service.
	 * @throws RemoteException
	 * 		Thrown if connection to MIMB web service cannot be initialized.
	 * @throws MalformedURLException 
	 * 		Thrown if the MIMB web service URL is invalid.
	 */
	public MimbClient(String mimbUrl) throws RemoteException, MalformedURLException
	{
		this(mimbUrl, (String) null);
	}

	/**
	 * Creates new instance of {@code MimbClient}.
	 * 
	 * @param mimbUrl
	 * 		URL of the MIMB web service.
	 * @param oemLicense
	 * 		OEM license used to obtain the OEM license token, or {@code null}.
	 * @throws RemoteException
	 * 		Thrown if connection to MIMB web service cannot be initialized.
	 * @throws MalformedURLException 
	 * 		Thrown if the MIMB web service URL is invalid.
	 */
	public MimbClient(String mimbUrl, String oemLicense) throws RemoteException, MalformedURLException
	{
		setMimbUrl(mimbUrl);
		init(true);
		if (oemLicense != null)
			setOemLicenseToken(MimbUtil.getOemLicenseToken(this, oemLicense));
	}
	
	/**
	 * Creates new instance of {@code MimbClient}.
	 * 
	 * @param mimbUrl
	 * 		URL of the MIMB web service.
	 * @param checkConnection
	 * 		Should we check if the connection was successfully initialized?
	 * 
	 * @throws RemoteException
	 * 		Thrown if connection to MIMB web service cannot be initialized.
	 * @throws MalformedURLException 
	 * 		Thrown if the MIMB web service URL is invalid.
	 */
	public MimbClient(String mimbUrl, boolean checkConnection) throws RemoteException, MalformedURLException
	{
		setMimbUrl(mimbUrl);
		init(checkConnection);
	}
	
	/**
	 * De-initializes this instance.
	 */
	public synchronized void deinit()
	{
		setMimbUrl(null);
	}
	
	/**
	 * Performs initialization of the {@code MimbClient} instance.
	 * 
	 * @throws RemoteException
	 * 		Thrown if connection to MIMB web service cannot be initialized.
	 * @throws MalformedURLException 
	 * 		Thrown if the MIMB web service URL is invalid.
	 */
	private void init(boolean checkConnection) throws RemoteException, MalformedURLException
	{
		setConfiguration(new ConfigurationRest(new URL(getMimbUrl() + "/configuration")));
		setFileAccess(new FileAccessRest(new URL(getMimbUrl() + "/fileaccess")));
		setFileBrowse(new FileBrowseRest(new URL(getMimbUrl() + "/filebrowse")));
		setLog(new LogRest(new URL(getMimbUrl() + "/log")));
		setMimb(new MimbRest(new URL(getMimbUrl() + "/mimb")));
		setLicense(new LicenseRest(new URL(getMimbUrl() + "/license")));
		
		GetVersionRequest getVersion = new GetVersionRequest();
    	getVersion.setMajor(CurrentMajorVersionType.value1);
    	getVersion.setMinor(CurrentMinorVersionType.value1);
    	try
    	{
    		if (checkConnection)
    			getLicense().getVersion(getVersion);
    	}
    	catch (RemoteException e)
    	{
    		MimbClient.processRemoteException(e);
    	}
	}
}

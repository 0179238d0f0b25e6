package MITI.util.config;

import java.io.File;

/**
 * Settings of a MITI installation: its home folder, its data folder (the system property mimb.data,
 * else &lt;home&gt;/data) and the Java used to start bridges (the running one, with no extra options).
 */
public class MitiConfig
{
	private final File homeDirectory;
	private final File dataDirectory;

	private MitiConfig(File homeDirectory, File dataDirectory)
	{
		this.homeDirectory = homeDirectory;
		this.dataDirectory = dataDirectory;
	}

	protected MitiConfig(MitiConfig other)
	{
		this(other.homeDirectory, other.dataDirectory);
	}

	public static MitiConfig load(File home)
	{
		String data = System.getProperty("mimb.data");
		return new MitiConfig(home, data == null || data.isEmpty() ? new File(home, "data") : new File(data));
	}

	public File getHomeDirectory()
	{
		return homeDirectory;
	}

	public File getDataDirectory()
	{
		return dataDirectory;
	}

	public String getJavaExecutable()
	{
		return new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
	}

	public String getJavaOptions()
	{
		return "";
	}
}

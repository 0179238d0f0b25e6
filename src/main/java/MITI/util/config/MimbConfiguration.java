package MITI.util.config;

import java.io.File;

/**
 * Where MIMB is installed: the system property mimb.home, else the environment variable MIMB_HOME.
 */
public class MimbConfiguration
{
	/**
	 * @return the MIMB home folder, null if neither is set
	 */
	public static File getMimbHome()
	{
		String home = System.getProperty("mimb.home");
		if (home == null || home.isEmpty())
			home = System.getenv("MIMB_HOME");
		return home == null || home.isEmpty() ? null : new File(home);
	}
}

/*
 * Resolves the product's directory layout from a home directory. load checks the directory and
 * wraps the base configuration loaded from it, and getDefault hands out one instance per thread,
 * built on first use from the configured home. The data-side getters create their directories when
 * called, while the home-side getters only build paths.
 */
package MITI.bridges.mimb;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.config.MimbConfiguration;
import MITI.util.config.MitiConfig;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Reader of the settings specific values of the MIR.
 */
public class MIRSetup extends MitiConfig
{
	/**
	 * initialValue runs once per thread, so a null from a failed load stays stored for that thread
	 * and is not retried.
	 */
	private static ThreadLocal<MIRSetup> defaultSetup = new ThreadLocal<MIRSetup>()
	{
		/** {@inheritDoc} */
		@Override
		protected synchronized MIRSetup initialValue()
		{
			try
			{
				return MIRSetup.load(MimbConfiguration.getMimbHome(), null);
			}
			catch (MIRException e)
			{
				return null;
			}
		}
	};

	public static MIRSetup getDefault() throws MIRException
	{
		// A null here means the load failed for this thread, which is reported as a wrong home
		// directory.
		if (defaultSetup.get() == null)
		{
			throw new MIRException(MBCM.ERR_WRONG_MIMB_HOME_DIR.getMessage());
		}
		return defaultSetup.get();
	}

	/**
	 * @see MitiConfig#load(File)
	 * @param mimbHome The home directory of MIMB.
	 */
	public static MIRSetup load(File mimbHome, MIRLogger logger) throws MIRException
	{
		// A null, missing or non-directory home is rejected before any configuration is read.
		if (mimbHome == null || !mimbHome.exists() || !mimbHome.isDirectory())
		{
			throw new MIRException(MBCM.ERR_WRONG_MIMB_HOME_DIR.getMessage());
		}
		return new MIRSetup(MitiConfig.load(mimbHome));
	}

	private MIRSetup(MitiConfig c)
	{
		super(c);
	}

	public File getDataHistoryDirectory()
	{
		File f = new File(this.getDataDirectory(), "MIMB/history");
		// mkdirs also creates missing parents, so callers can write into the directory straight
		// away.
		f.mkdirs();
		return f;
	}

	public File getTempDirectory()
	{
		File f = new File(this.getDataDirectory(), "temp");
		f.mkdirs();
		return f;
	}

	public File getJavaDirectory()
	{
		// No directory is created here, unlike the data-side getters.
		return new File(this.getHomeDirectory(), "java");
	}

	public File getBinDirectory()
	{
		return new File(this.getHomeDirectory(), "bin");
	}

	public File getConfDirectory()
	{
		return new File(this.getHomeDirectory(), "conf");
	}

	/**
	 * Get a <code>File</code> representing a bridge template direcotry
	 *
	 * @return the directory <code>MIMB_HOME/conf/MIRModelBridgeTemplate</code>
	 */
	public File getBridgeTemplateDirectory()
	{
		return new File(this.getHomeDirectory(), "conf/MIRModelBridgeTemplate");
	}
}

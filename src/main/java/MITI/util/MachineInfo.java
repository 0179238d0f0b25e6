package MITI.util;

import java.lang.management.ManagementFactory;
import java.nio.charset.Charset;

/**
 * Describes the machine, operating system and Java virtual machine the program runs on.
 */
public class MachineInfo
{
	public static boolean isWindows()
	{
		return System.getProperty("os.name").startsWith("Windows");
	}

	public static String getJavaVersion()
	{
		return System.getProperty("java.version");
	}

	public static String getJavaHome()
	{
		return System.getProperty("java.home");
	}

	/**
	 * @return the maximum heap size, e.g. "2048MB"
	 */
	public static String getJavaMemory()
	{
		return Runtime.getRuntime().maxMemory() / (1024 * 1024) + "MB";
	}

	/**
	 * @return the options the virtual machine was started with
	 */
	public static String getJavaOptions()
	{
		return String.join(" ", ManagementFactory.getRuntimeMXBean().getInputArguments());
	}

	public static String getHardware()
	{
		return Runtime.getRuntime().availableProcessors() + " processor(s) " + System.getProperty("os.arch") + ", " + getJavaMemory() + " maximum Java memory";
	}

	public static String getSoftware()
	{
		return System.getProperty("os.name") + " " + System.getProperty("os.version");
	}

	public static String getJavaInfo()
	{
		return System.getProperty("java.vendor") + " Java " + getJavaVersion() + " in " + getJavaHome();
	}

	public static String getEncoding()
	{
		return Charset.defaultCharset().name();
	}
}

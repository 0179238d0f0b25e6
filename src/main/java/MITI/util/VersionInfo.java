package MITI.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Version of a MITI jar, read from its manifest: the jar's base name, its Implementation-Version and the
 * time its manifest was written ("yyyy-MM-dd HH:mm:ss").
 */
public class VersionInfo
{
	private final String component;
	private final String versionString;
	private final String date;

	private VersionInfo(String component, String versionString, String date)
	{
		this.component = component;
		this.versionString = versionString;
		this.date = date;
	}

	/**
	 * @return the version of the jar holding the class; null when the class is not in a jar or the jar has no version
	 */
	public static VersionInfo loadMitiJar(Class<?> clazz)
	{
		CodeSource source = clazz.getProtectionDomain().getCodeSource();
		if (source == null || source.getLocation() == null)
			return null;
		try
		{
			File file = new File(source.getLocation().toURI());
			if (!file.isFile())
				return null;
			try (JarFile jar = new JarFile(file))
			{
				Manifest manifest = jar.getManifest();
				String version = manifest == null ? null : manifest.getMainAttributes().getValue("Implementation-Version");
				if (version == null)
					return null;
				JarEntry entry = jar.getJarEntry(JarFile.MANIFEST_NAME);
				String date = entry.getTime() < 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(entry.getTime()));
				String component = file.getName().replaceFirst("\\.jar$", "");
				return new VersionInfo(component, version, date);
			}
		}
		catch (IOException | URISyntaxException | IllegalArgumentException e)
		{
			return null;
		}
	}

	public String getComponent()
	{
		return component;
	}

	public String getVersionString()
	{
		return versionString;
	}

	public String getDate()
	{
		return date;
	}
}

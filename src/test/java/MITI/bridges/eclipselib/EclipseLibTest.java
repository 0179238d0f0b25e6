/*
 * Checks that EclipseLib builds a class path from the plugins folder of an Eclipse install by
 * reading each plugin's bundle manifest. The test lays out two versions of one plugin as folders
 * and a second plugin as a jar, then asks for both by symbolic name. It expects the library
 * entries of the newer folder version, followed by the jar itself. Asking for a name that no
 * plugin folder or jar carries makes the call return false.
 */
package MITI.bridges.eclipselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MITI.bridges.javabridgeinterface.ClassPath;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EclipseLibTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void classPathOfRequestedPluginsFromTheirManifests() throws Exception
	{
		File plugins = tmp.newFolder("eclipse", "plugins");
		// of two versions of a plugin, the newest is taken
		File older = new File(plugins, "com.example.a_1.9.0");
		new File(older, "META-INF").mkdirs();
		// This manifest has no Bundle-ClassPath, so lib/a.jar would not appear in the result if
		// this version were chosen.
		Files.write(new File(older, "META-INF/MANIFEST.MF").toPath(), "Manifest-Version: 1.0\nBundle-SymbolicName: com.example.a\nBundle-Version: 1.9.0\n".getBytes());
		File a = new File(plugins, "com.example.a_1.10.0");
		new File(a, "META-INF").mkdirs();
		new File(a, "lib").mkdir();
		new File(a, "lib/a.jar").createNewFile();
		// The symbolic name carries a ";singleton:=true" directive that must not stop it matching
		// "com.example.a", and Bundle-ClassPath gives two entries whose order, lib/a.jar then ".",
		// the expected string keeps.
		Files.write(new File(a, "META-INF/MANIFEST.MF").toPath(), ("Manifest-Version: 1.0\nBundle-SymbolicName: com.example.a;singleton:=true\n"
				+ "Bundle-Version: 1.10.0\nBundle-ClassPath: lib/a.jar,.\nRequire-Bundle: com.example.b,org.missing;resolution:=optional\n").getBytes());
		File b = new File(plugins, "com.example.b_2.0.0.jar");
		Manifest manifest = new Manifest(new ByteArrayInputStream("Manifest-Version: 1.0\nBundle-SymbolicName: com.example.b\n".getBytes()));
		// The jar holds only a manifest with no version and no Bundle-ClassPath, so the expected
		// entry is the jar's own path.
		new JarOutputStream(new FileOutputStream(b), manifest).close();

		ClassPath classPath = new ClassPath();
		// The install folder, the parent of plugins, is passed, not the plugins folder itself.
		assertTrue(new EclipseLib().computeEclipseClasspathFromPlugins(plugins.getParent(), Arrays.asList("com.example.a", "com.example.b"), classPath));
		assertEquals(String.join(File.pathSeparator, new File(a, "lib/a.jar").getPath(), new File(a, ".").getPath(), b.getPath()), classPath.toString());

		// org.missing is named only as an optional requirement of a. Requested directly, with no
		// plugin of that name, the call returns false.
		assertFalse(new EclipseLib().computeEclipseClasspathFromPlugins(plugins.getParent(), Arrays.asList("org.missing"), new ClassPath()));
	}
}

/*
 * Runs the Generate, ValidateProfile and CompareProfiles programs in a child JVM that uses this
 * JVM's class path and a temporary working directory, then checks their exit status and output. A
 * further test packs the generated profile into a jar and loads it through a separate class
 * loader. run keeps the child's combined output in a static field that the assertions use as their
 * message, so runs must not overlap.
 */
package MITI.sdk.profiles.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.bridges.profiles.ProfileIds;

/**
 * Generate, ValidateProfile and CompareProfiles as started from the command line (a child JVM: they call
 * System.exit and set the global logger), and the Meta Integration profile that the build expands into the jar.
 */
public class ProfileProgramsTest
{
	/**
	 * Resource path of the generated profile; without its leading "/" it is also the entry name in
	 * the jar.
	 */
	private static final String SHIPPED = "/profiles/profiles/Meta Integration.xml";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Output of the most recent run, with stdout and stderr merged; it is read as the failure
	 * message after each run.
	 */
	private static String output;

	/**
	 * The command uses the running JVM's java launcher, the same class path, the main class name,
	 * and then args. All output is read before waitFor, so the child cannot block on a full pipe;
	 * the return value is its exit status.
	 */
	private static int run(File dir, Class<?> main, String... args) throws Exception
	{
		List<String> command = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), main.getName()));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		output = new String(process.getInputStream().readAllBytes());
		return process.waitFor();
	}

	private static byte[] resource(String name) throws Exception
	{
		// The name is absolute from the class-path root because it starts with "/"; it is looked
		// up through ProfileIds's class loader.
		try (InputStream in = ProfileIds.class.getResourceAsStream(name))
		{
			return in.readAllBytes();
		}
	}

	/**
	 * Creates missing parent folders, so nested paths work, then writes the text as UTF-8 and
	 * replaces any existing file.
	 */
	private File write(String path, String text) throws Exception
	{
		File file = new File(tmp.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void generatesTheShippedProfileAndValidatesIt() throws Exception
	{
		// An empty placeholder creates the include folder; "profiles" is the output folder that
		// Generate fills.
		write("gen-profiles/include/.keep", "");
		new File(tmp.getRoot(), "profiles").mkdir();
		Files.write(new File(tmp.getRoot(), "gen-profiles/Meta Integration.xml").toPath(), resource("/profiles/gen-profiles/Meta Integration.xml"));
		// a profile of its own id whose only root candidate is a store model
		write("gen-profiles/Store.xml", "<Profile name=\"Store\" id=\"5\"><Include fileName=\"include/MIRGeneratedDefinitions.xml\"/>"
				+ "<Entity name=\"Store\" class=\"StoreModel\"><Include name=\"StoreModel\"/></Entity></Profile>");

		// Generate gets the temporary root and is expected to write a profile under profiles for
		// each input in gen-profiles.
		assertEquals(output, 0, run(tmp.getRoot(), Generate.class, tmp.getRoot().getPath()));
		assertTrue(new File(tmp.getRoot(), "profiles/Meta Integration.xml").isFile());
		String store = new String(Files.readAllBytes(new File(tmp.getRoot(), "profiles/Store.xml").toPath()), "UTF-8");
		// The generated Store profile must name its profile model and number its single entity 1.
		assertTrue(store, store.contains("profileModel=\"Store\"") && store.contains("<Entity name=\"Store\" id=\"1\" "));

		assertEquals(output, 0, run(tmp.getRoot(), ValidateProfile.class, new File(tmp.getRoot(), "profiles").getPath()));
	}

	@Test
	public void rejectsAnUnknownAttributePath() throws Exception
	{
		File profile = write("Bad.xml", "<Profile name=\"Bad\" id=\"6\" profileModel=\"Store\"><Entity name=\"Store\" class=\"StoreModel\">"
				+ "<Property name=\"Name\" path=\"@Name\"/><Property name=\"Size\" path=\"@NoSuchAttribute\"/></Entity></Profile>");
		// A process exit status keeps only its low 8 bits, so the parent sees -2 as 254 (-2 &
		// 0xff).
		assertEquals(output, -2 & 0xff, run(tmp.getRoot(), ValidateProfile.class, profile.getPath()));
	}

	@Test
	public void comparesTheProfilesItsDefaultFoldersFind() throws Exception
	{
		String profile = "<Profile name=\"P\" id=\"5\" profileModel=\"Store\"><Entity name=\"Store\" class=\"StoreModel\">"
				+ "<Property name=\"Name\" path=\"@Name\"/><Property name=\"Comment\" path=\"%s\"/></Entity></Profile>";
		// The two versions differ only in the Comment property's path: "@Description" for the
		// current version and "@Comment" for the old one.
		write("sdk/Profiles/profiles/P.xml", String.format(profile, "@Description"));
		write("sdk/Profiles/profiles/old/P.xml", String.format(profile, "@Comment"));
		// CompareProfiles is started in a/b/c with no arguments, so it must reach both folders
		// through default paths relative to its working directory.
		File dir = write("a/b/c/.keep", "").getParentFile();

		assertEquals(output, 0, run(dir, CompareProfiles.class));
		List<String> reported = new ArrayList<>();
		// Only lines starting with "******" report differences; exactly one is expected, with the
		// old path first.
		for (String line : output.split("\\R"))
			if (line.startsWith("******"))
				reported.add(line);
		assertEquals(Arrays.asList("****** Property 'Comment' path is different: \"@Comment\" != \"@Description\""), reported);
	}

	@Test
	public void loadsTheShippedProfileFromItsJar() throws Exception
	{
		File jar = tmp.newFile("profiles.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
		{
			// The jar holds ProfileIds, the id table and the profile, each stored under its name
			// without the leading "/".
			for (String name : new String[] { "/MITI/bridges/profiles/ProfileIds.class", "/profiles/ids/profileIds.xml", SHIPPED })
			{
				out.putNextEntry(new ZipEntry(name.substring(1)));
				out.write(resource(name));
			}
		}
		URL classes = ProfileIds.class.getProtectionDomain().getCodeSource().getLocation();
		// The jar comes first, then the location that holds ProfileIds; the platform loader as
		// parent keeps the test's own class path out of the lookup.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL(), classes }, ClassLoader.getPlatformClassLoader()))
		{
			Class<?> profiler = loader.loadClass("MITI.sdk.profiles.impl.MIRProfiler");
			// Called reflectively because MIRProfiler is loaded by the new loader, not by the
			// test's loader.
			profiler.getMethod("loadProfiles").invoke(null);
			// an unknown profile falls back to Meta Integration
			Object profile = profiler.getMethod("getProfile", String.class).invoke(null, "No Such Profile");
			assertEquals("Meta Integration", profile.getClass().getMethod("getName").invoke(profile));
		}
	}
}

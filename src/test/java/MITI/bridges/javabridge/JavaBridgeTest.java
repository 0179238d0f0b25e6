/*
 * Runs JavaBridge's command-line entry in child JVMs, because main ends with System.exit. The
 * bridges used are TableListBridge and a folder-based multi-model variant of it. run starts a java
 * process with the test's own class path, captures its combined stdout and stderr into output, and
 * returns the exit code. Commands reach the bridge either as an XML request file passed with -r,
 * or as -c class, -x operation, -f model file and -o options. Imported models are read back with
 * MIRMixManager, and exported files are compared line by line with the input, so the text must
 * survive a round trip.
 */
package MITI.bridges.javabridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * JavaBridge.main ends with System.exit: each run is a child JVM.
 */
public class JavaBridgeTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Holds the combined output of the last run. Assertions pass it as their message, so a wrong
	 * exit code shows what the child printed.
	 */
	private String output;

	private int run(String... args) throws Exception
	{
		// Uses the java home and class path of the test JVM, so the child can load JavaBridge, the
		// test bridges and their libraries.
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				JavaBridge.class.getName()));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Reading the merged stream to its end before waitFor keeps the child from blocking on a
		// full pipe.
		output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return process.waitFor();
	}

	private int runXml(String command, String attributes, String parameters) throws Exception
	{
		File xml = tmp.newFile();
		// Builds, for example, <Import bridge="...TableListBridge" file="..."
		// bridgeName="...">parameters</Import>. Attributes and parameters are pasted in as given,
		// with no XML escaping.
		Files.write(xml.toPath(), ("<" + command + " bridge=\"" + TableListBridge.class.getName() + "\" " + attributes + ">"
				+ parameters + "</" + command + ">").getBytes(StandardCharsets.UTF_8));
		return run("-r", xml.getPath());
	}

	private static String parameter(String name, File value)
	{
		return "<BridgeParameter name=\"" + name + "\">" + value.getPath() + "</BridgeParameter>";
	}

	@Test
	public void importWritesAModelThatExportWritesBack() throws Exception
	{
		File tables = tmp.newFile("tables.txt");
		Files.write(tables.toPath(), Arrays.asList("CUSTOMER: ID, NAME", "ORDERS: ID"));
		File model = new File(tmp.getRoot(), "model.xml");
		// The bridgeName attribute ends up as the bridge name of the model's metadata origin,
		// which is checked below.
		assertEquals(output, 0, runXml("Import", "file=\"" + model + "\" bridgeName=\"TableListImport\"", parameter("FILE", tables)));

		MIRStoreModel read = (MIRStoreModel) new MIRMixManager(MIRLogger.getLogger(), model).readFile(model);
		assertEquals("TableListImport", read.getMetadataOrigin().getBridgeName());
		assertTrue(MIRValidation.validate(read, MIRValidationLevel.BASIC, MIRLogger.getLogger()));
		MIRClass customer = (MIRClass) read.getDesignPackages().first().getNamespaceElement("CUSTOMER");
		// The line "CUSTOMER: ID, NAME" gives two features.
		assertEquals(2, customer.getFeatureCount());

		File exported = new File(tmp.getRoot(), "exported.txt");
		assertEquals(output, 0, runXml("Export", "file=\"" + model + "\"", parameter("FILE", exported)));
		// Export writes "NAME: COL, COL" with ", " separators, so the exported lines equal the
		// input lines exactly.
		assertEquals(Files.readAllLines(tables.toPath()), Files.readAllLines(exported.toPath()));
	}

	/** A multi-model bridge: FILE is a folder, each .txt file of it a content that TableListBridge imports or exports. */
	public static class TableListFolderBridge extends JavaBridge implements MultiModelImport, MultiModelExport
	{
		/**
		 * Imports by first browsing the FILE folder for .txt files, then importing each one with
		 * TableListBridge and attaching the resulting model to its content.
		 */
		public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
		{
			MIRDirectoryStructureModel model = new TableListBridge().browse(options.getValue(TableListBridge.FILE, true), options);
			for (Iterator<MIRFolderContent> it = model.getFolderContentIterator(); it.hasNext();)
			{
				MIRContent content = (MIRContent) it.next();
				content.addModel(new TableListBridge().run(file(options, content)));
			}
			return model;
		}

		/**
		 * Exports each content's store model to the file of the same name in the FILE folder,
		 * reusing the caller's mix manager.
		 */
		public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
		{
			for (Iterator<MIRFolderContent> it = model.getFolderContentIterator(); it.hasNext();)
			{
				MIRContent content = (MIRContent) it.next();
				new TableListBridge().run((MIRStoreModel) content.getModel(), file(options, content), mixManager);
			}
		}

		/**
		 * Builds a fresh option set holding only FILE, set to the content's name inside the
		 * folder; for example FILE=/in and content hr.txt give /in/hr.txt. No other options are
		 * carried over.
		 */
		private static BridgeOptions file(BridgeOptions options, MIRContent content) throws MIRException
		{
			BridgeOptions one = new BridgeOptions();
			one.addOption(TableListBridge.FILE, new File(options.getValue(TableListBridge.FILE, true), content.getName()).getPath());
			return one;
		}
	}

	@Test
	public void multiModelImportWritesContentsThatExportWritesBack() throws Exception
	{
		File in = tmp.newFolder("in"), out = tmp.newFolder("out"), model = tmp.newFolder("model");
		Files.write(new File(in, "hr.txt").toPath(), Arrays.asList("EMPLOYEE: ID, NAME"));
		Files.write(new File(in, "sales.txt").toPath(), Arrays.asList("CUSTOMER: ID", "ORDERS: ID"));
		// Both runs name the same directory structure file, so the export reads back what the
		// import wrote.
		File directory = new File(model, MIRMixCache.DIRECTORY_STRUCTURE_FILE);
		String bridge = TableListFolderBridge.class.getName();
		assertEquals(output, 0, run("-c", bridge, "-x", "Import", "-f", directory.getPath(), "-o", "FILE=" + in));
		assertEquals(output, 0, run("-c", bridge, "-x", "Export", "-f", directory.getPath(), "-o", "FILE=" + out));
		// Each file exported to out must match, line for line, the file of the same name in in.
		for (String name : new String[] { "hr.txt", "sales.txt" })
			assertEquals(Files.readAllLines(new File(in, name).toPath()), Files.readAllLines(new File(out, name).toPath()));
	}

	@Test
	public void testAnswersWithTheBridgeVerdict() throws Exception
	{
		File tables = tmp.newFile("tables.txt");
		String password = "<BridgeParameter name=\"PASSWORD\">secret</BridgeParameter>";
		// With PASSWORD set to "secret" the bridge's test passes and the process exits with 0;
		// without it, the test expects exit code 1.
		assertEquals(output, 0, runXml("Test", "", parameter("FILE", tables) + password));
		assertEquals(output, 1, runXml("Test", "", parameter("FILE", tables)));
	}

	@Test
	public void browseWritesADirectoryStructure() throws Exception
	{
		tmp.newFile("a.txt");
		File model = new File(tmp.getRoot(), "browse.xml");
		// browseParameter gives the folder to list. Each test gets a fresh temporary folder, so
		// a.txt is the only content expected.
		assertEquals(output, 0, runXml("Browse", "file=\"" + model + "\" browseParameter=\"" + tmp.getRoot() + "\"", ""));

		MIRDirectoryStructureModel read = (MIRDirectoryStructureModel) new MIRMixManager(MIRLogger.getLogger(), model).readFile(model);
		assertEquals("a.txt", ((MIRContent) read.getFolderContentIterator().next()).getName());
	}

	@Test
	public void missingBridgeClassOrFileEndsWithItsMessage() throws Exception
	{
		// A class that cannot be loaded ends with exit code 1 and the could-not-load message
		// naming it.
		assertEquals(1, run("-c", "no.such.Bridge", "-x", "Import", "-f", "model.xml"));
		assertTrue(output, output.contains(MBCM.COULD_NOT_LOAD_JAVA_CLASS.toString("no.such.Bridge")));

		// Import without -f ends with exit code 255 and the missing-parameter message naming
		// "file".
		assertEquals(255, run("-c", TableListBridge.class.getName(), "-x", "Import"));
		assertTrue(output, output.contains(MBCM.ERR_MISSING_REQUIRED_PARAMETER.toString("file")));
	}
}

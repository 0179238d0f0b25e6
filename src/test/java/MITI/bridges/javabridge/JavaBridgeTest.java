package MITI.bridges.javabridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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

	private String output;

	private int run(String... args) throws Exception
	{
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				JavaBridge.class.getName()));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return process.waitFor();
	}

	private int runXml(String command, String attributes, String parameters) throws Exception
	{
		File xml = tmp.newFile();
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
		assertEquals(output, 0, runXml("Import", "file=\"" + model + "\" bridgeName=\"TableListImport\"", parameter("FILE", tables)));

		MIRStoreModel read = (MIRStoreModel) new MIRMixManager(MIRLogger.getLogger(), model).readFile(model);
		assertEquals("TableListImport", read.getMetadataOrigin().getBridgeName());
		assertTrue(MIRValidation.validate(read, MIRValidationLevel.BASIC, MIRLogger.getLogger()));
		MIRClass customer = (MIRClass) read.getDesignPackages().first().getNamespaceElement("CUSTOMER");
		assertEquals(2, customer.getFeatureCount());

		File exported = new File(tmp.getRoot(), "exported.txt");
		assertEquals(output, 0, runXml("Export", "file=\"" + model + "\"", parameter("FILE", exported)));
		assertEquals(Files.readAllLines(tables.toPath()), Files.readAllLines(exported.toPath()));
	}

	@Test
	public void testAnswersWithTheBridgeVerdict() throws Exception
	{
		File tables = tmp.newFile("tables.txt");
		String password = "<BridgeParameter name=\"PASSWORD\">secret</BridgeParameter>";
		assertEquals(output, 0, runXml("Test", "", parameter("FILE", tables) + password));
		assertEquals(output, 1, runXml("Test", "", parameter("FILE", tables)));
	}

	@Test
	public void browseWritesADirectoryStructure() throws Exception
	{
		tmp.newFile("a.txt");
		File model = new File(tmp.getRoot(), "browse.xml");
		assertEquals(output, 0, runXml("Browse", "file=\"" + model + "\" browseParameter=\"" + tmp.getRoot() + "\"", ""));

		MIRDirectoryStructureModel read = (MIRDirectoryStructureModel) new MIRMixManager(MIRLogger.getLogger(), model).readFile(model);
		assertEquals("a.txt", ((MIRContent) read.getFolderContentIterator().next()).getName());
	}

	@Test
	public void missingBridgeClassOrFileEndsWithItsMessage() throws Exception
	{
		assertEquals(1, run("-c", "no.such.Bridge", "-x", "Import", "-f", "model.xml"));
		assertTrue(output, output.contains(MBCM.COULD_NOT_LOAD_JAVA_CLASS.toString("no.such.Bridge")));

		assertEquals(255, run("-c", TableListBridge.class.getName(), "-x", "Import"));
		assertTrue(output, output.contains(MBCM.ERR_MISSING_REQUIRED_PARAMETER.toString("file")));
	}
}

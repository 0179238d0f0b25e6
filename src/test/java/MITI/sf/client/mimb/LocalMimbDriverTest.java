/*
 * Drives the local bridge driver against the engine home named by the mimb.home system property,
 * using the TableList bridge both to import and to export a text file of tables. Each test gets a
 * new driver and an empty message list; log adds every message of each log it receives to that
 * list, and tests inspect the list afterwards. The tests cover catalog queries, synchronous and
 * asynchronous runs, option testing, browsing, a run split across a local and a remote driver, and
 * error responses.
 */
package MITI.sf.client.mimb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.messages.MIRModelBridge.JBDG;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.stubs.MimbServerStub;
import MITI.util.log.MIRLogger;

/**
 * LocalMimbDriver on the MIMB home of the build (target/mimb-home: the shipped bridge catalog, the stand-in MIMB executable),
 * with the example bridge TableList (MITI.bridges.javabridge.TableListBridge).
 */
public class LocalMimbDriverTest
{
	/**
	 * Lines of the table file; a run that imports and exports it unchanged must write the same
	 * lines back.
	 */
	private static final List<String> TABLES = Arrays.asList("CUSTOMER: ID, NAME", "ORDERS: ID");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final String home = System.getProperty("mimb.home");
	private final LocalMimbDriver driver = new LocalMimbDriver(home, null);
	/**
	 * Synchronized because the asynchronous test reads the list while the run may still be adding
	 * to it.
	 */
	private final List<MessageType> messages = Collections.synchronizedList(new ArrayList<MessageType>());
	private final Log log = l -> messages.addAll(Arrays.asList(l.getMessage()));

	/**
	 * A new temporary file holding TABLES, one entry per line.
	 */
	private File tables() throws Exception
	{
		File file = tmp.newFile();
		Files.write(file.toPath(), TABLES);
		return file;
	}

	/**
	 * A mutable copy, so tests can add further options such as PASSWORD or DELAY.
	 */
	private static Map<String, String> tableFile(File file)
	{
		return new HashMap<String, String>(Collections.singletonMap("FILE", file.getPath()));
	}

	@Test
	public void bridgeListAndInformation() throws Exception
	{
		List<String> ids = new ArrayList<String>();
		for (BridgeType bridge : driver.getBridgeList(DirectionType.IMPORT).getBridge())
			ids.add(bridge.getBridgeIdentifier());
		assertTrue(ids.toString(), ids.contains("TableList"));

		GetBridgeInformationResponse info = driver.getBridgeInfo("TableList", DirectionType.EXPORT);
		assertEquals(DirectionType.EXPORT, info.getDirection());
		assertEquals("Table List", info.getSpecification().getProductName());
		// The first parameter is FILE, opened for writing when the bridge exports.
		assertEquals("FILE", info.getBridgeParameter()[0].getBridgeParameterIdentifier());
		assertEquals(OpenModeType.WRITE, info.getBridgeParameter()[0].getOpenMode());

		// an export bridge's specification reads back as an export
		boolean exported = false;
		for (GetBridgeSpecsResponseModelBridge spec : driver.getBridgeSpecs().getModelBridge())
			exported |= spec.getBridge().getId().equals("TableList") && spec.getBridge().getDirection() == DirectionType.EXPORT;
		assertTrue(exported);
	}

	@Test
	public void importExportWritesTheExportedFile() throws Exception
	{
		File out = new File(tmp.getRoot(), "out.txt");
		// The same bridge imports from the table file and exports to out.txt; the run must also
		// have logged messages.
		assertTrue(driver.executeImportExport("TableList", null, tableFile(tables()), "TableList", null, tableFile(out), ValidationLevelType.BASIC, log));
		assertEquals(TABLES, Files.readAllLines(out.toPath()));
		assertFalse(messages.isEmpty());
	}

	@Test
	public void testChecksTheOptions() throws Exception
	{
		Map<String, String> options = tableFile(tables());
		// Same file each time; only the PASSWORD value decides whether the test passes.
		options.put("PASSWORD", "secret");
		assertTrue(driver.test("TableList", DirectionType.IMPORT, null, options, log));
		options.put("PASSWORD", "wrong");
		assertFalse(driver.test("TableList", DirectionType.IMPORT, null, options, log));
	}

	@Test
	public void browseWritesTheFolderContent() throws Exception
	{
		tmp.newFile("a.txt");
		File model = new File(tmp.newFolder(), "browse.xml");
		// Browses the temporary root, which holds a.txt, and writes the result as a directory
		// structure model to browse.xml in a subfolder.
		assertTrue(driver.browse("TableList", DirectionType.IMPORT, null, new HashMap<String, String>(), tmp.getRoot().getPath(), false, model.getPath(), log, 0));
		MIRDirectoryStructureModel read = (MIRDirectoryStructureModel) new MIRMixManager(MIRLogger.getLogger(), model).readFile(model);
		assertEquals("a.txt", ((MIRContent) read.getFolderContentIterator().next()).getName());
	}

	@Test(timeout = 60000)
	public void asynchronousStartStatusAndStop() throws Exception
	{
		File out = new File(tmp.getRoot(), "out.txt");
		Map<String, String> exportOptions = tableFile(out);
		// DELAY slows the export bridge, so the run is still going when it is stopped; the later
		// 2-second sleep waits past it.
		exportOptions.put("DELAY", "1000");
		String id = driver.startImportExport("TableList", null, tableFile(tables()), false, "TableList", null, exportOptions, false, ResetCacheType.KEEP,
				ValidationLevelType.BASIC, log, 0);
		assertTrue(driver.getMimbExecutionStatus(id, 0, 0).isIsRunning());
		// stopped in the export: the MIMB executable has started its second bridge process, which runs
		while (new ArrayList<MessageType>(messages).stream().filter(m -> JBDG.JB_STARTING_JVM_PROCESS.getGlobalCode().equals(m.getCode())).count() < 2
				|| ProcessHandle.current().descendants().count() < 2)
			Thread.sleep(10);
		// Descendants are taken before the stop, so they can be checked afterwards.
		List<ProcessHandle> run = ProcessHandle.current().descendants().toList();
		driver.stopMimbExecution(id);
		assertFalse(driver.getMimbExecutionStatus(id, 0, 0).isIsRunning());
		// past the time the export bridge would have taken to write the file: it has not, and no process of the run is left
		Thread.sleep(2000);
		assertFalse(out.exists());
		for (ProcessHandle process : run)
			assertFalse(process.isAlive());
	}

	@Test
	public void executeAcrossALocalAndARemoteDriver() throws Exception
	{
		// A server stub over the same home; its URL comes from getUrl, and it is stopped in
		// finally even if an assertion fails.
		MimbServerStub server = new MimbServerStub(0, new File(home));
		try
		{
			File out = new File(tmp.getRoot(), "out.txt");
			// The import runs on the local driver and the export on the remote one, and the
			// exported file must still match the input lines.
			assertTrue(MimbDriver.execute(driver, "TableList", null, false, tableFile(tables()), new RemoteMimbDriver(server.getUrl(), null), "TableList", null,
					false, tableFile(out), ValidationLevelType.BASIC, log, 0));
			assertEquals(TABLES, Files.readAllLines(out.toPath()));
		}
		finally
		{
			server.stop();
		}
	}

	@Test
	public void unknownBridgeEndsWithTheEngineErrorResponse() throws Exception
	{
		try
		{
			// An unknown import bridge must throw with code "ERROR" and a first log message that
			// names the bridge; fail runs if the call returns normally.
			driver.executeImportExport("NoSuchBridge", null, new HashMap<String, String>(), "TableList", null, tableFile(tables()), ValidationLevelType.BASIC, log);
			fail();
		}
		catch (MimbErrorResponse e)
		{
			assertEquals("ERROR", e.getErrorCode());
			assertTrue(e.getLog().getMessage()[0].get_value().contains("NoSuchBridge"));
		}
	}

	@Test
	public void runWithAnOemTokenIsRefused() throws Exception
	{
		Map<String, String> options = tableFile(tables());
		options.put("PASSWORD", "secret");
		// The same options pass with the plain driver, but a driver created with a token refuses
		// the run, and its last message says so.
		assertFalse(new LocalMimbDriver(home, "partner-token").test("TableList", DirectionType.IMPORT, null, options, log));
		assertTrue(messages.get(messages.size() - 1).get_value().contains("refused"));
	}
}

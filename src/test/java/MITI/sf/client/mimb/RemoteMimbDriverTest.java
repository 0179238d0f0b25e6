/*
 * Exercises RemoteMimbDriver, MimbClient and RemoteFileProcessor against an in-process HTTP server
 * that is started on a free loopback port before each test and stopped after it. Each test gets
 * the server's URL and checks one path through it: bridge list and information, an import/export
 * run, a test run, stopping a run, file transfer in both directions, and connection faults. The
 * TemporaryFolder rule gives each test fresh files, so helpers such as tables may be called any
 * number of times.
 */
package MITI.sf.client.mimb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.stubs.MimbServerStub;

public class RemoteMimbDriverTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MimbServerStub server;

	@Before
	public void startServer() throws Exception
	{
		// System.getProperty gives null when mimb.home is unset, and new File(null) then throws
		// NullPointerException, so every test here needs that property. Port 0 lets the server
		// pick a free port, which getUrl then reports.
		server = new MimbServerStub(0, new File(System.getProperty("mimb.home")));
	}

	@After
	public void stopServer()
	{
		// JUnit runs this after every test, failed ones included, so no server outlives its test.
		server.stop();
	}

	@Test
	public void bridgeListAndInformation() throws Exception
	{
		RemoteMimbDriver driver = new RemoteMimbDriver(server.getUrl(), null);
		List<String> ids = new ArrayList<String>();
		// Each bridge is recorded as identifier=display name, the form the next assert looks for.
		for (BridgeType bridge : driver.getBridgeList(DirectionType.IMPORT).getBridge())
			ids.add(bridge.getBridgeIdentifier() + "=" + bridge.getDisplayName().getBridgeDisplayName());
		// The assertion message prints the whole list, so a failure shows which pairs came back.
		assertTrue(ids.toString(), ids.contains("TableList=Table List"));
		GetBridgeInformationResponse info = driver.getBridgeInfo("TableList", DirectionType.IMPORT);
		assertEquals("Table List", info.getBridgeDisplayName());
		// Index 1 means the second parameter of the TableList bridge must be the password one, so
		// a change in its parameter order breaks this check.
		assertEquals(TypeType.PASSWORD, info.getBridgeParameter()[1].getType());
	}

	@Test
	public void importExportRunLogReachesTheLogGiven() throws Exception
	{
		// out.txt is not created beforehand; the export has to write it.
		File out = new File(tmp.getRoot(), "out.txt");
		List<MessageType> messages = Collections.synchronizedList(new ArrayList<MessageType>());
		// as with a server on another host: the files go to the server and back
		assertTrue(new RemoteMimbDriver(server.getUrl(), false, false, null).executeImportExport("TableList", null, tableFile(tables()), "TableList", null,
				tableFile(out), ValidationLevelType.BASIC, l -> messages.addAll(Arrays.asList(l.getMessage()))));
		// The round trip must give back exactly the two lines of TABLES, in the same order.
		assertEquals(TABLES, Files.readAllLines(out.toPath()));
		assertFalse(messages.isEmpty());
	}

	@Test
	public void testRunGivesTheBridgeVerdict() throws Exception
	{
		RemoteMimbDriver driver = new RemoteMimbDriver(server.getUrl(), null);
		// Copied into a HashMap because Collections.singletonMap is immutable, so the puts below
		// would throw UnsupportedOperationException on it.
		Map<String, String> options = new HashMap<String, String>(tableFile(tables()));
		options.put("PASSWORD", "secret");
		// Only the PASSWORD value differs between the two calls: secret is expected to pass and
		// wrong to fail.
		assertTrue(driver.test("TableList", DirectionType.IMPORT, null, options, l -> {}));
		options.put("PASSWORD", "wrong");
		assertFalse(driver.test("TableList", DirectionType.IMPORT, null, options, l -> {}));
	}

	@Test
	public void stopEndsARunningProcess() throws Exception
	{
		RemoteMimbDriver driver = new RemoteMimbDriver(server.getUrl(), null);
		// The returned id names this run in the status and stop calls that follow.
		String id = driver.startImportExport("TableList", null, tableFile(tables()), "TableList", null, tableFile(new File(tmp.getRoot(), "out.txt")),
				ValidationLevelType.BASIC);
		assertTrue(driver.getMimbExecutionStatus(id, 10, 0).isIsRunning());
		// After the stop, the run must be neither running nor successful; the server used here
		// sets the run's abort flag, interrupts its thread and waits for that thread to end before
		// it answers.
		driver.stopMimbExecution(id);
		GetMimbExecutionStatusResponse status = driver.getMimbExecutionStatus(id, 10, 0);
		assertFalse(status.isIsRunning());
		assertFalse(status.isIsSuccessful());
	}

	/**
	 * Serves both as the input file's content and as the expected export output.
	 */
	private static final List<String> TABLES = Arrays.asList("CUSTOMER: ID, NAME", "ORDERS: ID");

	/**
	 * Each call writes TABLES to a new file of the temporary folder.
	 */
	private File tables() throws Exception
	{
		File file = tmp.newFile();
		Files.write(file.toPath(), TABLES);
		return file;
	}

	/**
	 * Bridge options holding only the FILE parameter; the returned map cannot be changed.
	 */
	private static Map<String, String> tableFile(File file)
	{
		return Collections.singletonMap("FILE", file.getPath());
	}

	@Test
	public void filesGoToTheServerAndComeBackUnchanged() throws Exception
	{
		MimbClient client = new MimbClient(server.getUrl());
		byte[] data = new byte[100000];
		// Seed 1 gives the same 100000 bytes on every run, so a failure can be repeated.
		new Random(1).nextBytes(data);
		// Each transfer is tried without and then with compression, with fresh files each time.
		for (boolean compress : new boolean[] { false, true })
		{
			File file = tmp.newFile();
			Files.write(file.toPath(), data);
			File dir = tmp.newFolder();
			// The sub folder must exist before model.xml is written into it; the directory case
			// then covers a nested file.
			new File(dir, "sub").mkdir();
			Files.write(new File(dir, "sub/model.xml").toPath(), data);

			RemoteFileProcessor[] processors = { process(file, TypeType.FILE, compress, client), process(dir, TypeType.DIRECTORY, compress, client) };
			// The local copies are deleted before postprocess, so the asserts can only pass if the
			// content comes back from the server.
			MimbDriver.deleteFile(file);
			MimbDriver.deleteFile(dir);
			for (RemoteFileProcessor processor : processors)
				processor.postprocess(client, true);

			assertArrayEquals(data, Files.readAllBytes(file.toPath()));
			assertArrayEquals(data, Files.readAllBytes(new File(dir, "sub/model.xml").toPath()));
		}
	}

	/**
	 * After preprocess, the parameter must hold a path other than the local one; the processor is
	 * returned so that postprocess can run once the local copy is gone.
	 */
	private static RemoteFileProcessor process(File local, TypeType type, boolean compress, MimbClient client) throws Exception
	{
		BridgeParameterType parameter = new BridgeParameterType();
		parameter.set_value(local.getPath());
		RemoteFileProcessor processor = new RemoteFileProcessor(OpenModeType.READWRITE, type, parameter, compress);
		processor.preprocess(client);
		assertFalse(local.getPath().equals(parameter.get_value()));
		return processor;
	}

	@Test
	public void oemLicenseKeyIsRefusedWithTheServerFault() throws Exception
	{
		try
		{
			// The constructor itself must fail. Both licence refusals of the server used here
			// contain the word refused, the only part of the message that is checked.
			new MimbClient(server.getUrl(), "partner-token");
			fail();
		}
		catch (MimbAgentFault e)
		{
			assertTrue(e.getErrorMessage(), e.getErrorMessage().contains("refused"));
		}
	}

	@Test(expected = java.rmi.ConnectException.class)
	public void unreachableServerIsAConnectException() throws Exception
	{
		int port;
		// Binding port 0 and closing the socket at once yields a port on which, in all likelihood,
		// nothing listens, so the connection is refused; another process could take the port in
		// between.
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		new MimbClient("http://127.0.0.1:" + port);
	}
}

package MITI.sf.client.mimb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.stubs.MimbServerStub;

public class RemoteMimbDriverTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MimbServerStub server;

	@Before
	public void startServer() throws Exception
	{
		File home = tmp.newFolder("mimb-home");
		new File(home, "conf").mkdir();
		Files.write(new File(home, "conf/ModelBridgeList.xml").toPath(), ("<ModelBridgeList><Import>"
				+ "<Bridge id=\"JavaBridge\"><DisplayName>Java bridge &amp; co</DisplayName><DisplayName id=\"Off\" enabled=\"false\">Off</DisplayName></Bridge>"
				+ "</Import><Export><Bridge id=\"Out\"><DisplayName>Out</DisplayName></Bridge></Export></ModelBridgeList>").getBytes(StandardCharsets.UTF_8));
		server = new MimbServerStub(0, home);
	}

	@After
	public void stopServer()
	{
		server.stop();
	}

	@Test
	public void bridgeListAndInformation() throws Exception
	{
		RemoteMimbDriver driver = new RemoteMimbDriver(server.getUrl(), null);
		GetBridgeListResponse list = driver.getBridgeList(DirectionType.IMPORT);
		assertEquals(1, list.getBridge().length);
		assertEquals("JavaBridge", list.getBridge()[0].getBridgeIdentifier());
		assertEquals("Java bridge & co", list.getBridge()[0].getDisplayName().getBridgeDisplayName());
		assertEquals("Java bridge & co", driver.getBridgeInfo("JavaBridge", DirectionType.IMPORT).getBridgeDisplayName());
	}

	@Test
	public void filesGoToTheServerAndComeBackUnchanged() throws Exception
	{
		MimbClient client = new MimbClient(server.getUrl());
		byte[] data = new byte[100000];
		new Random(1).nextBytes(data);
		for (boolean compress : new boolean[] { false, true })
		{
			File file = tmp.newFile();
			Files.write(file.toPath(), data);
			File dir = tmp.newFolder();
			new File(dir, "sub").mkdir();
			Files.write(new File(dir, "sub/model.xml").toPath(), data);

			RemoteFileProcessor[] processors = { process(file, TypeType.FILE, compress, client), process(dir, TypeType.DIRECTORY, compress, client) };
			MimbDriver.deleteFile(file);
			MimbDriver.deleteFile(dir);
			for (RemoteFileProcessor processor : processors)
				processor.postprocess(client, true);

			assertArrayEquals(data, Files.readAllBytes(file.toPath()));
			assertArrayEquals(data, Files.readAllBytes(new File(dir, "sub/model.xml").toPath()));
		}
	}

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
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		new MimbClient("http://127.0.0.1:" + port);
	}
}

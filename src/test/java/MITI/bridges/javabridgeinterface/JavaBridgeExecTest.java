/*
 * Checks JavaBridgeExec, which runs a bridge class in a child JVM set up from a MIMB installation.
 * setUp builds an environment on an empty home folder with a bin subfolder and a class path equal
 * to the test's own. It also fills MimbOptions with TableListBridge's FILE and PASSWORD
 * parameters, pointing FILE at an empty file. One test runs the bridge's Test operation and
 * expects a MIRException when the password is wrong. The other inspects the XML request file the
 * exec writes.
 */
package MITI.bridges.javabridgeinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridge.TableListBridge;
import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class JavaBridgeExecTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Assigned only by setUp, which every test calls first.
	 */
	private JavaBridgeExec exec;
	private MimbOptions options = new MimbOptions();

	private void setUp(String password) throws Exception
	{
		File home = tmp.newFolder("home");
		new File(home, "bin").mkdir();
		BridgeEnvironment environment = new BridgeEnvironment(MIRSetup.load(home, null), MIRValidationLevel.BASIC, null);
		ClassPath classPath = new ClassPath();
		// The child JVM gets the test's own class path, so it can load TableListBridge.
		classPath.appendString(System.getProperty("java.class.path"));
		exec = new JavaBridgeExec(MIRLogger.getLogger(), TableListBridge.class.getName(), classPath, environment);
		Parameters parameters = new Parameters();
		parameters.addParameter(TableListBridge.FILE, true, null, Parameter.OpenMode.READ, true);
		parameters.addParameter(TableListBridge.PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		// Each parameter becomes an option, so the lookups by name "FILE" and "PASSWORD" below
		// find them.
		for (Parameter parameter : parameters)
			options.addOption(parameter);
		// The empty file is readable, so the outcome of the test operation depends only on the
		// password.
		options.getOption("FILE").setValue(tmp.newFile("tables.txt").getPath());
		options.getOption("PASSWORD").setValue(password);
	}

	@Test
	public void passwordReachesTheBridgeInAChildJvm() throws Exception
	{
		setUp("secret");
		exec.javaTest(options);

		options.getOption("PASSWORD").setValue("wrong");
		try
		{
			exec.javaTest(options);
			fail();
		}
		catch (MIRException expected)
		{
		}
	}

	@Test
	public void runXmlEncodesThePasswordAndTellsBothCacheResets() throws Exception
	{
		setUp("secret");
		// The reset flags are static. The finally block clears them, so other tests do not see
		// them set.
		MIMBCache.setResetXmiCache(true);
		MIMBCache.setResetNativeCache(true);
		File request;
		try
		{
			request = exec.createXmlRequestFile("Test", null, options, MIRValidationLevel.NONE, "", null);
		}
		finally
		{
			MIMBCache.setResetXmiCache(false);
			MIMBCache.setResetNativeCache(false);
		}
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request).getDocumentElement();
		// With both reset flags set, the test expects resetCache to be "3".
		assertEquals("3", root.getAttribute("resetCache"));
		// Item 1 is the second BridgeParameter, PASSWORD, added after FILE. Its text must differ
		// from the plain password.
		assertNotEquals("secret", root.getElementsByTagName("BridgeParameter").item(1).getTextContent());
	}
}

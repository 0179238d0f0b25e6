/*
 * Declares one option of each kind (help, mandatory file, int, plain and repeatable) and checks
 * how CommandLineParser.process fills them from an argument array, and which inputs it rejects
 * with IllegalArgumentException.
 */
package MITI.util.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class CommandLineParserTest
{
	private final HelpOption help = new HelpOption();
	private final MandatoryOption runXml = new MandatoryOption(new String[] { "-r", "--runXml" }, "run XML", TypedOption.Type.FILE);
	private final Option resetCache = new Option(new String[] { "-rc", "--resetCache" }, "reset cache", TypedOption.Type.INT);
	private final Option bridgeClass = new Option(new String[] { "-c", "--bridgeClass" }, "bridge class");
	private final RepeatableOption bridgeOption = new RepeatableOption(new String[] { "-o", "--bridgeOption" }, "bridge option");
	private final CommandLineOption[] options = { help, runXml, resetCache, bridgeClass, bridgeOption };

	@Test
	public void goodOptions()
	{
		// Start index 1 skips the first argument. The short and long forms of bridgeOption add to
		// one list in order of appearance, and -rc is read as the int 3.
		CommandLineParser.process(new String[] { "ignored", "--runXml", "run.xml", "-o", "a=1", "-rc", "3", "--bridgeOption", "b=2" }, 1, options);

		assertEquals(new File("run.xml"), runXml.getFileValue());
		assertEquals(3, resetCache.getIntValue());
		assertEquals(Arrays.asList("a=1", "b=2"), bridgeOption.getValues());
		assertFalse(bridgeClass.isSet());
		assertFalse(help.isSet());
	}

	@Test(expected = IllegalArgumentException.class)
	public void missingMandatoryOption()
	{
		// runXml is absent, so the call must throw even though -c is valid.
		CommandLineParser.process(new String[] { "-c", "MyBridge" }, 0, options);
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownOption()
	{
		CommandLineParser.process(new String[] { "-r", "run.xml", "-z" }, 0, options);
	}

	@Test
	public void helpNeedsNoMandatoryOption()
	{
		// -? alone is accepted even though runXml is mandatory.
		CommandLineParser.process(new String[] { "-?" }, 0, options);
		assertTrue(help.isSet());
	}
}

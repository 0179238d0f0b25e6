/*
 * Loads a parameter file into a MIRDiModel and reads each parameter's stored Value back through
 * the model's metadata; a missing file must raise MIRException.
 */
package MITI.bridges.bridgelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.MIRException;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRParameterDefinition;
import MITI.util.log.MIRLogger;

public class MIRParameterFileLoaderTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns null when the model has no definition of that name, so absent parameters can be
	 * asserted with assertNull.
	 */
	private static Object value(MIRDiModel model, String name)
	{
		MIRParameterDefinition def = model.getParameterDefinition(name);
		return def == null ? null : def.getMetaClass().getAttributeByName("Value").getValue(def);
	}

	@Test
	public void parametersAreStoredOnTheModel() throws Exception
	{
		File file = tmp.newFile("wf.par");
		// Lines starting with # or ; after leading blanks are skipped, as is a line without '=';
		// the later $$DB=test wins over $$DB=prod, and the name is trimmed while the value keeps
		// its leading blank, giving " scott".
		Files.write(file.toPath(), "# comment\n ; $$SKIPPED=1\n$$DB=prod\n $$USER = scott\nno delimiter\n\n$$DB=test\n"
				.getBytes(StandardCharsets.UTF_8));
		MIRDiModel model = new MIRDiModel();

		new MIRParameterFileLoader(model, null).loadFile(MIRLogger.getNullLogger(), file);

		assertEquals("test", value(model, "$$DB"));
		assertEquals(" scott", value(model, "$$USER"));
		assertNull(value(model, "$$SKIPPED"));
		assertNull(value(model, "no delimiter"));
	}

	@Test
	public void aMissingFileCannotBeLoaded()
	{
		MIRParameterFileLoader loader = new MIRParameterFileLoader(new MIRDiModel(), null);
		assertThrows(MIRException.class, () -> loader.loadFile(MIRLogger.getNullLogger(), new File(tmp.getRoot(), "none.par")));
	}
}

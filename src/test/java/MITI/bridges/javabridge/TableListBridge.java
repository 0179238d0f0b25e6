/*
 * Each operation reads its values from BridgeOptions, with FILE required. Import builds a store
 * model with one design package, holding a class per line and an attribute per listed column.
 * Export walks every design package and class back into one line each, in the same "NAME: COL,
 * COL" form that import reads. So a file that import read is written back unchanged.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.text.BridgeOptionLiteral;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * An example bridge: its native format is a text file of tables, one a line: "NAME: COLUMN, COLUMN".
 * Import reads that file into a model, Export writes it back, Test checks the file and its password,
 * Browse lists the .txt files of a folder.
 * Export first waits the milliseconds of its DELAY option, if any.
 */
public class TableListBridge extends JavaBridge implements ModelImport, ModelExport, ModelTest, Browse
{
	public static final BridgeOptionLiteral FILE = new BridgeOptionLiteral("FILE", "File", "FILE", "The table list file", "FILE", null, null);
	public static final BridgeOptionLiteral PASSWORD = new BridgeOptionLiteral("PASSWORD", "Password", "PASSWORD", "The password of the file", "PASSWORD", null, null);
	/**
	 * Declared NUMERIC and read with getIntValue before the export writes its file.
	 */
	public static final BridgeOptionLiteral DELAY = new BridgeOptionLiteral("DELAY", "Delay", "DELAY", "The milliseconds the export waits before writing the file", "NUMERIC", null, null);

	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		MIRStoreModel model = new MIRStoreModel();
		// The model carries the bridge's metadata origin, whose bridge name JavaBridgeTest reads
		// back after an import.
		model.addMetadataOrigin(generateMetadataOrigin());
		MIRDesignPackage tables = new MIRDesignPackage();
		model.addDesignPackage(tables);
		List<String> lines;
		try
		{
			lines = Files.readAllLines(new File(options.getValue(FILE, true)).toPath());
		}
		catch (IOException e)
		{
			// I/O failures are wrapped in MIRException, the only checked exception the bridge
			// methods declare.
			throw new MIRException(e);
		}
		for (String line : lines)
		{
			// "CUSTOMER: ID, NAME" splits into "CUSTOMER" and " ID, NAME". A line without a colon
			// gives a table with no columns, and only the text before a second colon is used for
			// columns.
			String[] parts = line.split(":");
			MIRClass table = new MIRClass();
			table.setName(parts[0].trim());
			tables.addNamespaceElement(table);
			if (parts.length > 1)
				for (String name : parts[1].split(","))
				{
					MIRAttribute column = new MIRAttribute();
					// Trimming removes the space after each comma, so " ID" and " NAME" become ID
					// and NAME.
					column.setName(name.trim());
					table.addFeature(column);
				}
		}
		return model;
	}

	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		List<String> lines = new ArrayList<String>();
		for (MIRDesignPackage tables : model.getDesignPackages())
			for (MIRNamespaceElement table : tables.getNamespaceElements())
			{
				List<String> columns = new ArrayList<String>();
				// Every namespace element is cast to MIRClass, as import creates them; other
				// element types in the package would throw ClassCastException.
				for (MIRFeature column : ((MIRClass) table).getFeatures())
					columns.add(column.getName());
				// Columns are joined with ", " after "NAME: ", the exact form import splits.
				lines.add(table.getName() + ": " + String.join(", ", columns));
			}
		try
		{
			// The sleep comes before the write, so the output file is only written after the
			// delay.
			Thread.sleep(options.getIntValue(DELAY));
			Files.write(new File(options.getValue(FILE, true)).toPath(), lines);
		}
		catch (IOException | InterruptedException e)
		{
			throw new MIRException(e);
		}
	}

	public boolean test(BridgeOptions options) throws MIRException
	{
		// The file must be readable, and only the exact password "secret" passes; the file check
		// runs first.
		return new File(options.getValue(FILE, true)).canRead() && options.getValue(PASSWORD).equals("secret");
	}

	public MIRDirectoryStructureModel browse(String folder, BridgeOptions options) throws MIRException
	{
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		// Only names ending in ".txt" are kept, and each content stores the bare file name, not
		// the full path, so callers rebuild the path from the folder.
		for (File file : new File(folder).listFiles((dir, name) -> name.endsWith(".txt")))
		{
			MIRContent content = new MIRContent();
			content.setName(file.getName());
			model.addFolderContent(content);
		}
		return model;
	}
}

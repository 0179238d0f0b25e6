package MITI.sdk.mix;

import java.io.File;
import java.util.Iterator;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

/**
 * Reads and writes the model file of a bridge. A directory structure model is written with the models of its
 * contents beside it, each in the file that MIRMixCache.getFile names for its content.
 */
public class MIRMixManager
{
	private final MIRLogger logger;

	public MIRMixManager(MIRLogger logger, File file)
	{
		this.logger = logger;
	}

	/**
	 * Creates a manager; the mode (2 when browsing) is not used by this format.
	 */
	public MIRMixManager(MIRLogger logger, File file, byte mode)
	{
		this(logger, file);
	}

	/**
	 * Reads a model file; returns its model, null if its root object is not a model.
	 */
	public MIRModel readFile(File file) throws MIRException
	{
		MIRObject root = new MIRMIXImport().run(file, logger, new MIRMixIdMap(), null);
		return root instanceof MIRModel ? (MIRModel) root : null;
	}

	/**
	 * Writes the model (a directory structure model with its loaded content models); the checksum is not written.
	 */
	public void writeFile(File file, MIRModel model, MixChecksum checksum) throws MIRException
	{
		if (model instanceof MIRDirectoryStructureModel)
			writeFile(file, (MIRDirectoryStructureModel) model);
		else
			new MIRMIXExport((byte) 0).run(file, model, logger);
	}

	/**
	 * Writes the directory structure model to the file, and the model of each of its contents beside it.
	 */
	@SuppressWarnings("unchecked")
	public void writeFile(File file, MIRDirectoryStructureModel model) throws MIRException
	{
		MIRMixIdMap ids = new MIRMixIdMap();
		new MIRMIXExport((byte) 0).write(file, model, ids, file.getName());
		for (Iterator<MIRContent> it = new ObjectCollector(new short[] { 159 }).collect(model).iterator(); it.hasNext();)
		{
			MIRContent content = it.next();
			if (content.getModel() != null)
				new MIRMIXExport((byte) 0).run(MIRMixCache.getContentFile(file.getAbsoluteFile().getParentFile(), ids.getId(file.getName(), content)),
						content.getModel(), logger);
		}
	}
}

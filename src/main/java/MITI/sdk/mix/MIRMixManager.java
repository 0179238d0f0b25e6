package MITI.sdk.mix;

import java.io.File;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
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
	private final MIRMixCache cache;

	public MIRMixManager(MIRLogger logger, File file)
	{
		this.logger = logger;
		this.cache = new MIRMixCache(logger, file);
	}

	/**
	 * Creates a manager; the mode (2 when browsing) is not used by this format.
	 */
	public MIRMixManager(MIRLogger logger, File file, byte mode)
	{
		this(logger, file);
	}

	/**
	 * Reads a model file; returns its model, null if its root object is not a model. The contents of a
	 * directory structure model get the models of their files.
	 */
	public MIRModel readFile(File file) throws MIRException
	{
		MIRModel model = cache.readFile(file);
		if (model instanceof MIRDirectoryStructureModel)
			for (Object content : new ObjectCollector(new short[] { 159 }).collect(model))
				if (cache.getFile((MIRContent) content).exists())
					cache.loadModel((MIRContent) content);
		return model;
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
	public void writeFile(File file, MIRDirectoryStructureModel model) throws MIRException
	{
		new MIRMixCache(logger, file).saveDirectoryStructure(model);
	}
}

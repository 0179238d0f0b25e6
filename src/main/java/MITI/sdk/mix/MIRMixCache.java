package MITI.sdk.mix;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

/**
 * The models loaded from one model file, or from a directory holding a directory structure model file
 * (DirectoryStructureModel.xml) and the model file of each of its contents (Content&lt;id&gt;.xml, the id being the
 * content's id in the directory structure file). Each loaded model has a model id; its objects keep the ids they
 * have in its file (ObjectIdentifier(model id, object id)), the document id of a model being its file name.
 */
public class MIRMixCache implements MIRObjectCache
{
	public static final String DIRECTORY_STRUCTURE_FILE = "DirectoryStructureModel.xml";

	protected MIRLogger log;
	protected MIRMixIdMap ids;
	private final File file;
	private final Map<Integer, MIRModel> models;
	private final Map<MIRModel, Integer> modelIds;
	private final Map<MIRModel, String> documents;
	private final Map<MIRModel, File> files;

	/**
	 * Creates a cache over a model file or a directory (or nothing, for null).
	 */
	public MIRMixCache(MIRLogger log, File fileOrDirectory)
	{
		this.log = log;
		this.ids = new MIRMixIdMap();
		this.file = fileOrDirectory;
		this.models = new HashMap<Integer, MIRModel>();
		this.modelIds = new HashMap<MIRModel, Integer>();
		this.documents = new HashMap<MIRModel, String>();
		this.files = new HashMap<MIRModel, File>();
	}

	/**
	 * Creates a cache sharing the state of the parent.
	 */
	protected MIRMixCache(MIRMixCache parent)
	{
		this.log = parent.log;
		this.ids = parent.ids;
		this.file = parent.file;
		this.models = parent.models;
		this.modelIds = parent.modelIds;
		this.documents = parent.documents;
		this.files = parent.files;
	}

	/**
	 * Reads a model file; returns its model, null if its root object is not a model.
	 */
	public MIRModel readFile(File modelFile) throws MIRException
	{
		MIRObject root = new MIRMIXImport().run(modelFile, log, ids, null);
		if (!(root instanceof MIRModel))
			return null;
		MIRModel model = (MIRModel) root;
		register(model, modelFile.getName());
		files.put(model, modelFile);
		return model;
	}

	/**
	 * Writes the model with the ids its objects have in this cache.
	 */
	public void writeFile(File modelFile, MIRModel model) throws MIRException
	{
		new MIRMIXExport((byte) 0).write(modelFile, model, ids, register(model, null));
	}

	/**
	 * Reads the directory structure model of the directory (or the file) given at construction.
	 */
	public MIRDirectoryStructureModel loadDirectoryStructure() throws MIRException
	{
		File modelFile = file.isDirectory() ? new File(file, DIRECTORY_STRUCTURE_FILE) : file;
		return (MIRDirectoryStructureModel) readFile(modelFile);
	}

	/**
	 * Writes the directory structure model, and the loaded model of each of its contents.
	 */
	@SuppressWarnings("unchecked")
	public void saveDirectoryStructure(MIRDirectoryStructureModel model) throws MIRException
	{
		File modelFile = files.get(model);
		if (modelFile == null)
			modelFile = file.isDirectory() ? new File(file, DIRECTORY_STRUCTURE_FILE) : file;
		files.put(model, modelFile);
		writeFile(modelFile, model);
		for (Iterator<MIRContent> it = new ObjectCollector(new short[] { 159 }).collect(model).iterator(); it.hasNext();)
		{
			MIRContent content = it.next();
			if (content.getModel() != null)
				writeFile(getFile(content), content.getModel());
		}
	}

	/**
	 * Returns the model file of a content: beside the file of its directory structure model.
	 */
	public File getFile(MIRContent content)
	{
		File modelFile = files.get(content.getRootModel());
		File directory = modelFile != null ? modelFile.getAbsoluteFile().getParentFile() : file;
		return new File(directory, "Content" + getObjectIdentifier(content).getObjectId() + ".xml");
	}

	/**
	 * Returns the model of the content, reading its file if it is not loaded.
	 */
	public MIRModel loadModel(MIRContent content) throws MIRException
	{
		if (content.getModel() == null)
			content.addModel(readFile(getFile(content)));
		return content.getModel();
	}

	/**
	 * Unloads the model: unlinks it from its content and forgets its ids.
	 */
	public void removeModel(MIRModel model)
	{
		if (model == null)
			return;
		model.removeContent();
		String docId = documents.remove(model);
		if (docId != null)
			ids.remove(docId);
		models.remove(modelIds.remove(model));
		files.remove(model);
	}

	/**
	 * Returns the document id of the model, registering the model with a new model id (and the given document id,
	 * or a new one for null) if it is not known.
	 */
	private String register(MIRModel model, String docId)
	{
		if (!modelIds.containsKey(model))
		{
			int modelId = models.size();
			while (models.containsKey(modelId))
				modelId++;
			models.put(modelId, model);
			modelIds.put(model, modelId);
			documents.put(model, docId != null ? docId : "model" + modelId);
		}
		return documents.get(model);
	}

	public ObjectIdentifier getObjectIdentifier(MIRObject object)
	{
		MIRModel model = object == null ? null : object.getRootModel();
		if (model == null)
			return null;
		String docId = register(model, null);
		return new ObjectIdentifier(modelIds.get(model), ids.getId(docId, object));
	}

	public ObjectDefinition getObjectDefinition(MIRObject object)
	{
		ObjectIdentifier id = getObjectIdentifier(object);
		return id == null ? null : new ObjectDefinition(id, object.getElementType(), object.getName());
	}

	public MIRObject getMirObject(ObjectIdentifier objectIdentifier)
	{
		MIRModel model = models.get(objectIdentifier.getModelId());
		return model == null ? null : ids.get(documents.get(model), objectIdentifier.getObjectId());
	}
}

/*
 * Tests model persistence in files. A model written and read back must describe the same as the
 * original, and a directory structure saved by one cache must be loaded by a fresh cache together
 * with each content's model. describe turns a model into text lines, replacing object references
 * with positions, so two separate object graphs can be compared with equals.
 */
package MITI.sdk.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.SalesModel;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

public class MIRMixTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every object of the model, in order, with its element type, attribute values and links (targets by index).
	 */
	@SuppressWarnings("unchecked")
	private static List<String> describe(MIRModel model)
	{
		// Collection order fixes every object's index, so the original and the read model compare
		// equal only if both collect their objects in the same order.
		List<MIRObject> objects = new ArrayList<MIRObject>(new ObjectCollector(new short[] { 0 }).collect(model));
		List<String> lines = new ArrayList<String>();
		for (MIRObject object : objects)
		{
			MIRMetaClass metaClass = object.getMetaClass();
			StringBuilder line = new StringBuilder(metaClass.getName());
			// Attribute values are read by byte index from 0 up to the count, in meta-class order;
			// a null value prints as "null".
			for (int i = 0; i < metaClass.getAttributeCount(); i++)
				line.append(' ').append(metaClass.getAttribute((byte) i).get(object));
			for (MIRMetaLink link : metaClass.getLinks())
				for (Iterator<MIRObject> it = link.getIterator(object); it.hasNext();)
					line.append(' ').append(link.getName()).append('=').append(objects.indexOf(it.next()));
			lines.add(line.toString());
		}
		return lines;
	}

	@Test
	public void aModelFileReadsBackTheSameObjectsAttributesAndLinks() throws Exception
	{
		MIRStoreModel model = new SalesModel().model;
		File file = folder.newFile("sales.xml");
		// The null logger keeps the run quiet; the manager is given the same file it then writes
		// and reads.
		MIRMixManager manager = new MIRMixManager(MIRLogger.getNullLogger(), file);
		manager.writeFile(file, model, null);
		MIRModel read = manager.readFile(file);
		// Equal lines mean the same objects, in the same order, with equal attribute values and
		// links to the same positions.
		assertEquals(describe(model), describe(read));
	}

	@Test
	public void aDirectoryStructureIsSavedAndLoadedWithItsContentModels() throws Exception
	{
		File dir = folder.newFolder("repository");
		MIRDirectoryStructureModel ds = new MIRDirectoryStructureModel();
		ds.setName("Repository");
		MIRMetaLink folderContent = ds.getMetaClass().getLinkByName("FolderContent");
		// Two contents, each owning its own renamed SalesModel, are attached through the
		// FolderContent meta link rather than through a typed method.
		for (String name : new String[] { "Sales", "Stock" })
		{
			MIRStoreModel model = new SalesModel().model;
			model.setName(name);
			MIRContent content = new MIRContent();
			content.setName(name);
			content.addModel(model);
			folderContent.add(ds, content);
		}
		// Saved by one cache and loaded by a new one, so the loaded objects can come only from the
		// files written into dir.
		new MIRMixCache(MIRLogger.getNullLogger(), dir).saveDirectoryStructure(ds);

		MIRMixCache cache = new MIRMixCache(MIRLogger.getNullLogger(), dir);
		MIRDirectoryStructureModel loaded = cache.loadDirectoryStructure();
		List<String> names = new ArrayList<String>();
		// Iterates contents in collected order, which the final assertion expects to be Sales
		// before Stock.
		for (Iterator<?> it = new ObjectCollector(new short[] { 159 }).collect(loaded).iterator(); it.hasNext();)
		{
			MIRContent content = (MIRContent) it.next();
			MIRModel model = cache.loadModel(content);
			names.add(content.getName() + "=" + model.getName());
			// loadModel must link the model back to the very content object that was passed in.
			assertSame(content, model.getContent());
			// an id read in the file finds the same object again
			MIRObject table = ((MIRStoreModel) model).getDesignPackage(null).getNamespaceElement("ORDERS");
			ObjectIdentifier id = cache.getObjectIdentifier(table);
			// An identifier rebuilt from only its model id and object id must resolve to the same
			// table instance.
			assertSame(table, cache.getMirObject(new ObjectIdentifier(id.getModelId(), id.getObjectId())));
			assertNotNull(cache.getFile(content));
		}
		assertEquals("[Sales=Sales, Stock=Stock]", names.toString());
	}
}

/*
 * Tests the in-memory profiler with the generated profile, loaded once for the class. The first
 * test writes SalesModel to a file and checks the root, its links and attributes, the order of the
 * link iterator and object paths. The second writes a directory structure and two content files by
 * hand, and checks lineage inside one model and a stitching link between models. Profiled objects
 * are compared by object name through names.
 */
package MITI.sdk.profiles.impl.memory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.sdk.SalesModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.util.log.MIRLogger;

/**
 * ProfilerImpl with the shipped Meta Integration profile, over a model file and over a directory structure.
 */
public class ProfilerImplTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void loadProfile() throws Exception
	{
		// Loaded once before all tests; both tests select this profile by name when they build
		// ProfilerImpl.
		MIRProfiler.loadProfile(new File(ProfilerImplTest.class.getResource("/profiles/profiles/Meta Integration.xml").toURI()));
	}

	/**
	 * Object names in argument order, null for a missing node, formatted by List.toString, for
	 * example "[null, Sales]".
	 */
	private static String names(ProfiledObject... objects)
	{
		List<String> names = new ArrayList<>();
		for (ProfiledObject object : objects)
			names.add(object == null ? null : object.getObjectDefinition().getObjectName());
		return names.toString();
	}

	/** All links of the iterator, and their descriptions "TYPE [source, destination]" */
	private static List<String> iterate(Iterator<ProfileLink> iterator, List<ProfileLink> links)
	{
		List<String> described = new ArrayList<>();
		while (iterator.hasNext())
		{
			ProfileLink link = iterator.next();
			links.add(link);
			described.add(link.getLinkType() + " " + names(link.getSourceNode(), link.getDestinationNode()));
		}
		return described;
	}

	@Test
	public void profilesAModelFile() throws Exception
	{
		File file = tmp.newFile("sales.xml");
		// The cache is created without a folder and is used only to write this single model file.
		new MIRMixCache(MIRLogger.getLogger(), null).writeFile(file, new SalesModel().model);
		ProfilerImpl profiler = new ProfilerImpl(file, "Meta Integration");

		ProfiledObject root = profiler.getRootObject();
		assertEquals("StoreModel", root.getEntityName());
		// The root's links are the two types followed by the package, in the order SalesModel adds
		// them.
		assertEquals("[VARCHAR, CODE, dbo]", names(profiler.getLinks(root)));
		List<String> attributes = new ArrayList<>();
		for (ProfiledAttribute attribute : profiler.getAttributes(root))
			attributes.add(attribute.getDisplayName() + "=" + attribute.getValue());
		// containsAll, so other attributes that the profile shows do not affect the test.
		assertTrue(attributes.toString(), attributes.containsAll(Arrays.asList("Name=Sales", "StoreType=RELATIONAL")));

		// the tree first, from the root, with its references, then the lineage
		List<ProfileLink> links = new ArrayList<>();
		List<String> described = iterate(profiler.createIterator(root), links);
		// The first link has no source: it leads into the root itself.
		assertEquals("AGGREGATION [null, Sales]", described.get(0));
		assertTrue(described.toString(), described.containsAll(Arrays.asList("AGGREGATION [dbo, ORDERS]", "AGGREGATION [ORDERS, ID]",
				"REFERENCE [FK_ORDERS_CUSTOMER, PK_CUSTOMER]")));
		// The last link must be the lineage from the feature map, and its expression is the
		// operation set in SalesModel.
		LineageProfileLink lineage = (LineageProfileLink) links.get(links.size() - 1);
		assertEquals("DATA_LINEAGE [NAME, ID]", described.get(links.size() - 1));
		assertArrayEquals(new String[] { "UPPER(NAME)" }, lineage.getLinkExpressions());

		// the path from the root (by default) to an object
		assertEquals("[Sales, dbo, ORDERS, ID]", names(profiler.getObjectPath(null, lineage.getDestinationNode())));
	}

	/**
	 * Wraps the objects, one per line, in a MIX element with root 1; in every file written here,
	 * object 1 is the model or the directory structure.
	 */
	private void write(String name, String... objects) throws Exception
	{
		Files.write(new File(tmp.getRoot(), name).toPath(), ("<MIX root=\"1\">" + String.join("\n", objects) + "</MIX>").getBytes("UTF-8"));
	}

	@Test
	public void profilesTheStitchedModelsOfADirectoryStructure() throws Exception
	{
		// the Warehouse store model reads CUSTOMER.NAME of the Sales store model through its connection SALES
		write(MIRMixCache.DIRECTORY_STRUCTURE_FILE,
				"<Object id='1' type='DirectoryStructureModel'><Attribute name='Name'>DS</Attribute><Link name='FolderContent' to='2'/>"
						+ "<Link name='FolderContent' to='3'/><Link name='Connection' to='4'/><Link name='ConnectionStoreContent' to='3'/></Object>",
				"<Object id='2' type='StoreContent'><Attribute name='Name'>Warehouse</Attribute><Link name='ClientOfConnection' to='4'/></Object>",
				"<Object id='3' type='StoreContent'><Attribute name='Name'>Sales</Attribute></Object>",
				"<Object id='4' type='Connection'><Attribute name='Name'>SALES</Attribute><Link name='SupplierStoreContent' to='3'/></Object>");
		// The model of content 3 (Sales) goes in Content3.xml and that of content 2 (Warehouse) in
		// Content2.xml.
		write("Content3.xml", "<Object id='1' type='StoreModel'><Attribute name='Name'>Sales</Attribute><Link name='DataPackage' to='2'/></Object>",
				"<Object id='2' type='DatabaseSchema'><Attribute name='Name'>dbo</Attribute><Link name='NamespaceElement' to='3'/></Object>",
				"<Object id='3' type='Class'><Attribute name='Name'>CUSTOMER</Attribute><Link name='Feature' to='4'/></Object>",
				"<Object id='4' type='Attribute'><Attribute name='Name'>NAME</Attribute></Object>");
		// Warehouse holds its own copy of CUSTOMER.NAME in a package tied to connection SALES, and
		// its DIM_CUSTOMER is mapped from that copy: the feature map from NAME (5) to
		// CUSTOMER_NAME (8) is the lineage.
		write("Content2.xml", "<Object id='1' type='StoreModel'><Attribute name='Name'>Warehouse</Attribute><Link name='StoreConnection' to='2'/>"
				+ "<Link name='DataPackage' to='3'/><Link name='DesignPackage' to='6'/></Object>",
				"<Object id='2' type='StoreConnection'><Attribute name='Name'>SALES</Attribute></Object>",
				"<Object id='3' type='ConnectionPackage'><Attribute name='Name'>dbo</Attribute><Link name='StoreConnection' to='2'/>"
						+ "<Link name='NamespaceElement' to='4'/></Object>",
				"<Object id='4' type='Class'><Attribute name='Name'>CUSTOMER</Attribute><Link name='Feature' to='5'/></Object>",
				"<Object id='5' type='Attribute'><Attribute name='Name'>NAME</Attribute></Object>",
				"<Object id='6' type='DesignPackage'><Attribute name='Name'>dw</Attribute><Link name='NamespaceElement' to='7'/></Object>",
				"<Object id='7' type='Class'><Attribute name='Name'>DIM_CUSTOMER</Attribute><Link name='Feature' to='8'/><Link name='ClassifierMap' to='9'/></Object>",
				"<Object id='8' type='Attribute'><Attribute name='Name'>CUSTOMER_NAME</Attribute></Object>",
				"<Object id='9' type='ClassifierMap'><Link name='FeatureMap' to='10'/><Link name='SourceClassifier' to='4'/>"
						+ "<Link name='DestinationClassifier' to='7'/></Object>",
				"<Object id='10' type='FeatureMap'><Link name='SourceFeature' to='5'/><Link name='DestinationFeature' to='8'/></Object>");
		// Built from the folder rather than a file, so it reads the directory structure file and
		// the content files it refers to.
		ProfilerImpl profiler = new ProfilerImpl(tmp.getRoot(), "Meta Integration");

		List<ProfileLink> links = new ArrayList<>();
		List<String> described = iterate(profiler.createIterator(profiler.getRootObject()), links);
		// each model under its content, the lineage inside Warehouse, and the stitching of the two NAME columns
		assertTrue(described.toString(), described.containsAll(Arrays.asList("AGGREGATION [DS, Sales]", "AGGREGATION [Sales, Sales]",
				"AGGREGATION [Warehouse, Warehouse]", "AGGREGATION [CUSTOMER, NAME]", "DATA_LINEAGE [NAME, CUSTOMER_NAME]")));
		// The stitching joins the two NAME columns; different model ids on its ends show it
		// crosses from one model to the other.
		ProfileLink stitching = links.get(described.indexOf("STITCHING [NAME, NAME]"));
		assertNotEquals(stitching.getSourceNode().getObjectDefinition().getModelId(), stitching.getDestinationNode().getObjectDefinition().getModelId());
	}
}

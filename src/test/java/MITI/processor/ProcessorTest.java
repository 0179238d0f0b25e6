/*
 * Writes small MIX XML files by hand, runs each processor's process(source, destination, options)
 * on them, and reads the result back with a fresh MIRMixCache. Objects are then looked up by their
 * MIX ids. STORE_MODEL is a store model M with package P1 (Customer with attribute id, Order, a
 * join between them and the view Today) and package P2 (Invoice). The annotation, subset and
 * diagram tests share it, while the summary test writes its own directory structure with an ETL
 * content. Each processor gets its input file or folder through a single named option.
 */
package MITI.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import MITI.processor.annotation.AnnotationProcessor;
import MITI.processor.diagram.DiagramProcessor;
import MITI.processor.subset.SubsetProcessor;
import MITI.processor.summary.SummaryProcessor;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each processor the way JavaModelProcessor does (Processor.process on files) on MIX files.
 */
public class ProcessorTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A MIX object: items "Attribute=value" or "Link&gt;id". */
	private static String o(int id, String type, String... items)
	{
		// Ids, types and values are pasted into the XML unescaped.
		StringBuilder s = new StringBuilder("<Object id=\"" + id + "\" type=\"" + type + "\">");
		for (String item : items)
		{
			// The split happens at the first '=' or '>', with a limit of 2. So
			// "Expression=CURRENT_DATE" gives Expression and CURRENT_DATE, and "Feature>8" gives
			// Feature and 8. An item counts as a link if it contains '>' anywhere.
			String[] p = item.split("[=>]", 2);
			s.append(item.contains(">") ? "<Link name=\"" + p[0] + "\" to=\"" + p[1] + "\"/>"
					: "<Attribute name=\"" + p[0] + "\">" + p[1] + "</Attribute>");
		}
		return s.append("</Object>").toString();
	}

	private File file(File dir, String name, String... lines) throws Exception
	{
		File f = new File(dir, name);
		Files.write(f.toPath(), String.join("\n", lines).getBytes("UTF-8"));
		return f;
	}

	private File mix(File dir, String name, String... objects) throws Exception
	{
		// root="1" makes object 1 the model of the file.
		return file(dir, name, "<MIX root=\"1\">" + String.join("", objects) + "</MIX>");
	}

	private static HashMap<String, String> options(String name, String value)
	{
		HashMap<String, String> options = new HashMap<String, String>();
		options.put(name, value);
		return options;
	}

	/**
	 * In P1, the view Today (11) has attribute day (12), whose expression CURRENT_DATE the subset
	 * test checks after processing.
	 */
	private static final String[] STORE_MODEL = { o(1, "StoreModel", "Name=M", "DesignPackage>2", "DesignPackage>3"),
			o(2, "DesignPackage", "Name=P1", "NamespaceElement>4", "NamespaceElement>5", "NamespaceElement>6",
					"NamespaceElement>11"),
			o(3, "DesignPackage", "Name=P2", "NamespaceElement>7"),
			o(4, "Class", "Name=Customer", "Feature>8"), o(5, "Class", "Name=Order"), o(8, "Attribute", "Name=id"),
			o(6, "Join", "Name=places", "JoinRole>9", "JoinRole>10"),
			o(9, "JoinRole", "Name=customer", "Left=true", "Multiplicity=1", "Classifier>4"),
			o(10, "JoinRole", "Name=orders", "Left=false", "Multiplicity=0..*", "Classifier>5"),
			o(7, "Class", "Name=Invoice"), o(11, "SQLViewEntity", "Name=Today", "Feature>12"),
			o(12, "SQLViewAttribute", "Name=day", "Expression=CURRENT_DATE") };

	/**
	 * Set by each read. get uses the cache of the latest read, so read must run before get.
	 */
	private MIRMixCache cache;

	private MIRModel read(File f) throws Exception
	{
		cache = new MIRMixCache(MIRLogger.getNullLogger(), null);
		return cache.readFile(f);
	}

	private MIRObject get(MIRModel model, int id)
	{
		// Combines the read model's model id with a MIX id, so assertions use the ids written in
		// o(...).
		return cache.getMirObject(new ObjectIdentifier(cache.getObjectIdentifier(model).getModelId(), id));
	}

	@Test
	public void annotationAddsNoteAndUdpAndSkipsUnknownIds() throws Exception
	{
		File src = mix(tmp.getRoot(), "src.xml", STORE_MODEL);
		// For Customer (id 4), the test expects the first row to become a note named MM_Comment_1
		// holding the quoted text with its comma kept, and the second row a property value of type
		// Owner, valued "Value: Sales team". Id 99 matches no object and must be skipped without
		// failing.
		File csv = file(tmp.getRoot(), "a.csv",
				"Object Id,Annotation Type,MIR Type,Author,Creation Date,Modification Date,Importance,Status,Text",
				"4,Comment,1,bob,2020-01-02 03:04:05,2020-01-02 03:04:05,2,1,\"Checked, ok\"",
				"4,Owner,2,bob,2020-01-02 03:04:05,2020-01-02 03:04:05,0,0,Sales team",
				"99,Owner,2,bob,2020-01-02 03:04:05,2020-01-02 03:04:05,0,0,Nobody");
		File dst = new File(tmp.getRoot(), "dst.xml");
		new AnnotationProcessor().process(src, dst, options("AnnotationFile", csv.getPath()));

		MIRClass customer = (MIRClass) get(read(dst), 4);
		MIRNote note = customer.getNoteByPosition().get(0);
		assertEquals("MM_Comment_1", note.getName());
		assertEquals("Checked, ok", note.getValue());
		MIRPropertyValue udp = customer.getPropertyValues().first();
		assertEquals("Owner", udp.getPropertyType().getName());
		assertEquals("Value: Sales team", udp.getValue());
	}

	@Test
	public void subsetKeepsOneDesignPackage() throws Exception
	{
		File src = mix(tmp.getRoot(), "src.xml", STORE_MODEL);
		// The subset file names package 2 and imports element 11, the view.
		File subset = file(tmp.getRoot(), "subset.xml", "<MIX root=\"2\">" + o(2, "DesignPackage", "ImportedNamespaceElement>11") + "</MIX>");
		File dst = new File(tmp.getRoot(), "dst.xml");
		new SubsetProcessor().process(src, dst, options("SubsetFile", subset.getPath()));

		Set<String> names = new TreeSet<String>();
		// Only the names Customer, Order and P1 are expected among the collected objects, so P2
		// and Invoice are gone. The view's expression must survive, as the next line checks.
		for (Object object : new ObjectCollector(new short[] { 9, 13 }).collect(read(dst)))
			names.add(((MIRObject) object).getName());
		assertEquals("[Customer, Order, P1]", names.toString());
		assertEquals("CURRENT_DATE", ((MIRSQLViewAttribute) get(read(dst), 12)).getExpression());
	}

	@Test
	public void summaryMapsStoreFeaturesReadToThoseWrittenAcrossTheEtl() throws Exception
	{
		File dir = tmp.newFolder();
		// Two store contents and the ETL content 4, joined by connections SRC and TGT from the ETL
		// to each store.
		mix(dir, "DirectoryStructureModel.xml",
				o(1, "DirectoryStructureModel", "Name=DS", "FolderContent>2", "FolderContent>3", "FolderContent>4",
						"Connection>5", "Connection>6"),
				o(2, "StoreContent", "Name=SrcDb"), o(3, "StoreContent", "Name=TgtDb"), o(4, "Content", "Name=Etl"),
				o(5, "Connection", "Name=SRC", "ClientContent>4", "SupplierStoreContent>2"),
				o(6, "Connection", "Name=TGT", "ClientContent>4", "SupplierStoreContent>3"));
		// The ETL model of content 4 in its own file. A.x is mapped through upper() into the
		// temporary dataset attribute t, then t and A.y feed B.z.
		mix(dir, "Content4.xml",
				o(1, "DiModel", "Name=Etl", "StoreConnection>2", "StoreConnection>3", "Transformation>10"),
				o(2, "StoreConnection", "Name=SRC", "ConnectionPackage>4"),
				o(3, "StoreConnection", "Name=TGT", "ConnectionPackage>5"),
				o(4, "ConnectionPackage", "Name=dbo", "NamespaceElement>6"),
				o(5, "ConnectionPackage", "Name=dw", "NamespaceElement>7"),
				o(6, "Class", "Name=A", "Feature>8", "Feature>9"), o(7, "Class", "Name=B", "Feature>11"),
				o(8, "Attribute", "Name=x"), o(9, "Attribute", "Name=y"), o(11, "Attribute", "Name=z"),
				o(10, "SqlQuery", "Name=q", "OutputTransformationDataSet>12", "ClassifierMap>14"),
				o(12, "TransformationDataSet", "Name=tmp", "Feature>13"), o(13, "TransformationDataAttribute", "Name=t"),
				o(14, "ClassifierMap", "FeatureMap>15", "FeatureMap>16"),
				o(15, "FeatureMap", "Operation=upper(x)", "SourceFeature>8", "DestinationFeature>13"),
				o(16, "FeatureMap", "SourceFeature>13", "SourceFeature>9", "DestinationFeature>11"));
		// Runs on the folder with no destination, and the summary maps are read from the directory
		// structure file.
		new SummaryProcessor().process(dir, null, new HashMap<String, String>());

		Set<?> maps = new ObjectCollector(new short[] { 262 }).collect(read(new File(dir, "DirectoryStructureModel.xml")));
		// Only one map is expected: B.z is fed from A.x and A.y, with the intermediate t left out.
		// The map holds content id 4 and an empty operation, although the first step used
		// upper(x).
		assertEquals(1, maps.size());
		MIRSummaryMap map = (MIRSummaryMap) maps.iterator().next();
		assertEquals("TgtDb.dw.B.z", map.getDestinationConnectionDataAttribute().getPath());
		Set<String> sources = new TreeSet<String>();
		for (MIRConnectionDataAttribute source : map.getSourceConnectionDataAttributes())
			sources.add(source.getPath());
		assertEquals("[SrcDb.dbo.A.x, SrcDb.dbo.A.y]", sources.toString());
		assertEquals("4", map.getExternalContentId());
		assertEquals("", map.getOperation());
	}

	@Test
	public void diagramShowsTwoClassesAndTheAssociationBuiltFromTheirJoin() throws Exception
	{
		File src = mix(tmp.getRoot(), "src.xml", STORE_MODEL);
		File dir = tmp.newFolder();
		// The diagram is named Orders. The test expects 10 as Customer's X and 100 as Order's
		// width. Customer's line gives no size but still gets a positive width, and the join 6 is
		// listed on a line by itself.
		file(dir, "d.txt", "Orders", "4 10 20", "5 300 20 100 60", "6");
		File dst = new File(tmp.getRoot(), "dst.xml");
		new DiagramProcessor().process(src, dst, options("DiagramsDirectory", dir.getPath()));

		MIRModel model = read(dst);
		// The join is no longer in the model; the diagram shows an association between the two
		// classes instead.
		assertNull(get(model, 6));
		MIRClass customer = (MIRClass) get(model, 4), order = (MIRClass) get(model, 5);
		MIRPresentationElement c = customer.getPresentationPresentationElementIterator().next();
		MIRPresentationElement r = order.getPresentationPresentationElementIterator().next();
		assertEquals("Orders", c.getDiagram().getName());
		assertEquals("P1", c.getDiagram().getDesignPackage().getName());
		assertEquals(10, c.getX());
		assertTrue(c.getWidth() > 0);
		assertEquals(100, r.getWidth());
		MIRAssociationRole role = customer.getAssociationRoles().first();
		assertEquals(role.getAssociation(), order.getAssociationRoles().first().getAssociation());
		MIRPresentationElement a = role.getAssociation().getPresentationPresentationElementIterator().next();
		assertEquals(c.getDiagram(), a.getDiagram());
		// The association sits halfway between the two centers. For Order, the center is 300 +
		// 100/2 = 350, so X is (10 + width/2 + 350) / 2, using integer division.
		assertEquals((c.getX() + c.getWidth() / 2 + r.getX() + r.getWidth() / 2) / 2, a.getX());
	}
}

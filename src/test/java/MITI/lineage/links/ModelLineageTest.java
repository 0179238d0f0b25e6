/*
 * Builds a small database model in fields: a schema with table T (A, B) and SQL view V (X, Y and
 * condition C), plus a classifier map from T to V. Tests add feature maps, expressions, a lookup,
 * report items and steps on top. ModelLineageBuilder.buildLinks gives Links between object
 * identifiers from a MIRMixCache, each with a byte type, and the tests check the expected edges.
 * ModelLineageAugmenter adds feature maps that carry the view's condition, and cleanup removes the
 * ones it added. Field initializers run in declaration order before the constructor, so every
 * feature exists when the constructor wires the schema and map.
 */
package MITI.lineage.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCompositeActivityStep;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSynonym;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lineage links of a database model with a view: its maps, a lookup and a condition.
 */
public class ModelLineageTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final MIRStoreModel model = new MIRStoreModel();
	private final MIRDatabaseSchema schema = new MIRDatabaseSchema();
	/**
	 * add only sets the name; the constructor puts the classifiers into the schema.
	 */
	private final MIRClass table = add(new MIRClass(), "T");
	private final MIRAttribute a = feature(table, new MIRAttribute(), "A"), b = feature(table, new MIRAttribute(), "B");
	private final MIRSQLViewEntity view = add(new MIRSQLViewEntity(), "V");
	private final MIRSQLViewAttribute x = feature(view, new MIRSQLViewAttribute(), "X"), y = feature(view, new MIRSQLViewAttribute(), "Y");
	/**
	 * The condition is a feature of the view, added after X and Y.
	 */
	private final MIRCondition condition = feature(view, new MIRCondition(), "C");
	private final MIRClassifierMap classifierMap = new MIRClassifierMap();

	public ModelLineageTest()
	{
		model.addMetadataOrigin(new MIRMetadataOrigin());
		model.addDataPackage(schema);
		schema.addNamespaceElement(table);
		schema.addNamespaceElement(view);
		// The single classifier map goes from T to V and is registered on V.
		classifierMap.addDestinationClassifier(view);
		classifierMap.addSourceClassifier(table);
		view.addClassifierMap(classifierMap);
	}

	private <T extends MIRClassifier> T add(T classifier, String name)
	{
		classifier.setName(name);
		return classifier;
	}

	/**
	 * Attaches the feature to the classifier and returns it with its own type, so fields can be
	 * declared in one line.
	 */
	private static <T extends MIRFeature> T feature(MIRClassifier classifier, T feature, String name)
	{
		feature.setName(name);
		classifier.addFeature(feature);
		return feature;
	}

	/**
	 * Every feature map goes into the one classifier map, so all of them share the T to V mapping.
	 */
	private MIRFeatureMap map(MIRFeature target, MIRFeature source)
	{
		MIRFeatureMap map = new MIRFeatureMap();
		map.addDestinationFeature(target);
		map.addSourceFeature(source);
		classifierMap.addFeatureMap(map);
		return map;
	}

	/** Gives the map the expression name(source), or just source for a null name. */
	private static void expression(MIRFeatureMap map, String name, String source)
	{
		MIRExpression expression = new MIRExpression();
		map.addExpression(expression);
		MIRStatementNode statement = new MIRStatementNode();
		expression.addStatementNode(statement);
		// The element hangs under the operation node when there is one. For example, ("SUM", "B")
		// gives statement, SUM, B, while (null, "A") gives statement, A.
		MIRExpressionNode parent = statement;
		if (name != null)
		{
			MIROperationNode operation = new MIROperationNode();
			operation.setName(name);
			statement.addExpressionNode(operation);
			parent = operation;
		}
		MIRElementNode element = new MIRElementNode();
		element.setName(source);
		parent.addExpressionNode(element);
	}

	@Test
	public void builderGivesStructuralMapLookupAndConditionLinks()
	{
		// Z and W are added only in this test. JUnit builds a new instance for each test, so other
		// tests do not see them.
		MIRSQLViewAttribute z = feature(view, new MIRSQLViewAttribute(), "Z"), w = feature(view, new MIRSQLViewAttribute(), "W");
		MIRQueryTable lookupTable = add(new MIRQueryTable(), "LT");
		schema.addNamespaceElement(lookupTable);
		MIRAttribute k = feature(lookupTable, new MIRAttribute(), "K");
		// The lookup L is a feature of V that reads the query table LT.
		MIRQueryLookup lookup = feature(view, new MIRQueryLookup(), "L");
		lookup.addSourceQueryTable(lookupTable);
		map(x, a);
		expression(map(y, b), "SUM", "B");
		expression(map(z, a), null, "A");
		map(w, k);
		// a synonym of the table outside any data package and classifier
		MIRDesignPackage design = new MIRDesignPackage();
		model.addDesignPackage(design);
		MIRSynonym synonym = new MIRSynonym();
		design.addNamespaceElement(synonym);
		// The synonym sits in a design package, outside the schema, and is linked to T by name
		// through the meta-class.
		link(table, "Synonym", synonym);

		MIRMixCache cache = new MIRMixCache(MIRLogger.getNullLogger(), null);
		Links links = ModelLineageBuilder.buildLinks(model, cache);

		// The test expects type 7 on the schema to view and view to column edges, and type 0 for
		// the plain map A to X and for the bare-element expression A to Z. SUM(B) to Y gets type
		// 14. The condition C reaches both X and W with type 2, and so does the lookup L to W.
		assertLink(links, cache, schema, view, 7);
		assertLink(links, cache, view, x, 7);
		assertLink(links, cache, a, x, 0);
		assertLink(links, cache, b, y, 14);
		assertLink(links, cache, a, z, 0);
		assertLink(links, cache, condition, x, 2);
		assertLink(links, cache, condition, w, 2);
		assertLink(links, cache, lookup, w, 2);
		// The lookup edge reaches only W, the column mapped from the lookup table's K. X is fed
		// from A of T.
		assertFalse(links.existsLink(cache.getObjectIdentifier(lookup), cache.getObjectIdentifier(x), (byte) 2));
	}

	private static void link(MIRObject from, String name, MIRObject to)
	{
		// Looks up the named link on the source's meta-class and adds the target to it, for links
		// that the test sets up without typed setters.
		from.getMetaClass().getLinkByName(name).add(from, to);
	}

	@Test
	public void reportFieldsAndStepsOfTheModelFileGetTheirStructureAndDataLinks() throws Exception
	{
		MIRReportItem report = new MIRReportItem();
		report.setName("R");
		MIRReportField field = new MIRReportField();
		field.setName("F");
		link(model, "ReportItem", report);
		link(report, "ChildReportItem", field);
		a.addReportField(field);
		MIRCompositeActivityStep job = new MIRCompositeActivityStep();
		job.setName("JOB");
		MIRActivityStep extract = new MIRActivityStep(), load = new MIRActivityStep();
		extract.setName("EXTRACT");
		load.setName("LOAD");
		link(model, "StepElement", job);
		link(job, "ChildStepElement", extract);
		link(job, "ChildStepElement", load);
		MIRStepReference next = new MIRStepReference();
		link(model, "StepReference", next);
		link(next, "PredecessorStepElement", extract);
		link(next, "SuccessorStepElement", load);

		File file = tmp.newFile("report.xml");
		// The model goes through a file and a fresh cache, so the builder runs on a read model and
		// identifiers come from that cache.
		new MIRMixCache(MIRLogger.getNullLogger(), null).writeFile(file, model);
		MIRMixCache cache = new MIRMixCache(MIRLogger.getNullLogger(), null);
		MIRModel read = cache.readFile(file);
		Map<String, MIRObject> objects = new HashMap<String, MIRObject>();
		// Indexes the read objects by name. Unnamed objects share the null key, which the test
		// never looks up.
		for (Object object : new ObjectCollector(new short[] { 0 }).collect(read))
			objects.put(((MIRObject) object).getName(), (MIRObject) object);
		Links links = ModelLineageBuilder.buildLinks(read, cache);

		assertLink(links, cache, read, objects.get("R"), 7);
		assertLink(links, cache, objects.get("R"), objects.get("F"), 7);
		assertLink(links, cache, objects.get("A"), objects.get("F"), 0);
		assertLink(links, cache, read, objects.get("JOB"), 7);
		assertLink(links, cache, objects.get("JOB"), objects.get("LOAD"), 7);
		// The step reference from EXTRACT to LOAD is expected to give a type 3 edge between them.
		assertLink(links, cache, objects.get("EXTRACT"), objects.get("LOAD"), 3);
	}

	private static void assertLink(Links links, MIRMixCache cache, MIRObject from, MIRObject to, int type)
	{
		// On failure, the message reads like "A->X 0".
		assertTrue(from.getName() + "->" + to.getName() + " " + type,
				links.existsLink(cache.getObjectIdentifier(from), cache.getObjectIdentifier(to), (byte) type));
	}

	@Test
	public void augmenterAddsConditionMapsAndCleanupRemovesOnlyThose()
	{
		// Y already has a map from B before the augmenter runs.
		MIRFeatureMap existing = map(y, b);

		ModelLineageAugmenter augmenter = new ModelLineageAugmenter(model);
		// X had no map, so the augmenter creates one in the existing classifier map, with C as its
		// control feature. The existing map into Y also gains C.
		MIRFeatureMap added = x.getDestinationOfFeatureMap();
		assertNotNull(added);
		assertTrue(added.containsControlFeature(condition));
		assertTrue(existing.containsControlFeature(condition));
		assertEquals(classifierMap, added.getClassifierMap());

		// cleanup removes the added map from X, but leaves the existing Y map and the classifier
		// map on V.
		augmenter.cleanup();
		assertNull(x.getDestinationOfFeatureMap());
		assertEquals(existing, y.getDestinationOfFeatureMap());
		assertEquals(classifierMap, view.getDestinationOfClassifierMap());
	}
}

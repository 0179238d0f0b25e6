/*
 * Builds two small models in memory and runs Stitcher.matchModels on them. The database model
 * holds schemas DBO and OTHER; the report model holds a store connection DW with schema dbo. The
 * tests check the matched name pairs, the warnings and log lines for what stayed unmatched, the
 * effect of rule text, and the links built from a result. JUnit creates a new instance for each
 * test, so every test starts from fresh models and an empty log.
 */
package MITI.stitching.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.lineage.links.StitchingLinkBuilder;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingResult;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Relational matching of a report model's store connection against a database model, and its links.
 */
public class StitcherTest
{
	/**
	 * Texts of the events the logger reports while a test runs, filled by handler.
	 */
	private final List<String> log = new ArrayList<String>();
	private final LogEventHandler handler = new LogEventHandler()
	{
		public void log(LogEvent event)
		{
			log.add(event.getText());
		}
	};

	private MIRStoreModel database = new MIRStoreModel();
	private MIRStoreModel report = new MIRStoreModel();
	private MIRStoreContent supplier = new MIRStoreContent();
	private MIRContent client = new MIRContent();
	private MIRConnection connection = new MIRConnection();
	private MIRConnectionPackage clientSchema = new MIRConnectionPackage();
	private MIRAttribute clientId, supplierId;

	@Before
	public void setUp()
	{
		// Removed again in tearDown, so handlers of finished tests do not pile up on the shared
		// logger.
		MIRLogger.getLogger().addHandler(handler);
		// Database side: DBO.CUSTOMER(ID, NAME) and OTHER.CUSTOMER(ID). The same table name in two
		// schemas leaves the schema pairing to decide which CUSTOMER is meant; supplierId keeps
		// DBO.CUSTOMER.ID for the link test.
		MIRClass customer = table(schema(database, "DBO"), "CUSTOMER");
		supplierId = column(customer, "ID");
		column(customer, "NAME");
		column(table(schema(database, "OTHER"), "CUSTOMER"), "ID");
		supplier.addModel(database);

		// Report side: store connection DW holding schema dbo and table customer(id, phone), all
		// in lower case; phone has no counterpart in the database.
		MIRStoreConnection storeConnection = new MIRStoreConnection();
		storeConnection.setName("DW");
		report.addStoreConnection(storeConnection);
		clientSchema.setName("dbo");
		storeConnection.addConnectionPackage(clientSchema);
		MIRClass clientCustomer = table(clientSchema, "customer");
		clientId = column(clientCustomer, "id");
		column(clientCustomer, "phone");
		client.addModel(report);
		// Must equal the store connection's name; the failing test renames it to MART to show that
		// the lookup goes by this name.
		connection.setName("DW");
	}

	@After
	public void tearDown()
	{
		MIRLogger.getLogger().removeHandler(handler);
	}

	private static MIRDataPackage schema(MIRStoreModel model, String name)
	{
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName(name);
		model.addDataPackage(schema);
		return schema;
	}

	private static MIRClass table(MIRNamespace schema, String name)
	{
		MIRClass table = new MIRClass();
		table.setName(name);
		schema.addNamespaceElement(table);
		return table;
	}

	private static MIRAttribute column(MIRClass table, String name)
	{
		MIRAttribute column = new MIRAttribute();
		column.setName(name);
		table.addFeature(column);
		return column;
	}

	/**
	 * Collects client=supplier name pairs. The TreeSet sorts them by character code, so upper-case
	 * names such as DW come before lower-case ones, which fixes the order in the expected strings.
	 */
	private static TreeSet<String> pairs(StitchingResult result)
	{
		TreeSet<String> pairs = new TreeSet<String>();
		for (StitchingResult link : result.getLinks())
			pairs.add(link.getClientObject().getName() + "=" + link.getSupplierObject().getName());
		return pairs;
	}

	@Test
	public void relationalRulePairsByNameAndLogsTheUnmatched() throws Exception
	{
		StitchingResult result = new Stitcher().matchModels(client, connection, supplier);

		// DW pairs with an object whose name is empty, and lower-case report names pair with
		// upper-case database names.
		assertEquals("[DW=, customer=CUSTOMER, dbo=DBO, id=ID]", pairs(result).toString());
		assertTrue(result.hasWarnings());
		// Only the report column phone lacks a match and gives the single log line; NAME,
		// unmatched on the database side, is not logged.
		assertEquals(1, log.size());
		assertTrue(log.get(0), log.get(0).contains("customer.phone"));
	}

	@Test
	public void ruleTextMapsSchemas() throws Exception
	{
		// With the schema named SALES, only the rule schema:SALES=OTHER can pair it; defaultSchema
		// names no existing schema and is expected to play no part when the client schema has a
		// name.
		clientSchema.setName("SALES");
		connection.setRules("defaultSchema=IGNORED\nschema:SALES=OTHER");
		assertEquals("[DW=, SALES=OTHER, customer=CUSTOMER, id=ID]", pairs(new Stitcher().matchModels(client, connection, supplier)).toString());

		// An empty schema name falls back to defaultSchema, so dbo reaches DBO and the pair
		// appears as the element =DBO.
		clientSchema.setName("");
		connection.setRules("defaultSchema=dbo");
		assertTrue(pairs(new Stitcher().matchModels(client, connection, supplier)).contains("=DBO"));
	}

	@Test
	public void connectionNamingNoStoreConnectionFails() throws Exception
	{
		// No store connection of the report is named MART, so matching must fail with a
		// StitchingException that names it.
		connection.setName("MART");
		try
		{
			new Stitcher().matchModels(client, connection, supplier);
			fail();
		}
		catch (StitchingException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("MART"));
		}
	}

	@Test
	public void linkBuilderLinksEachPairInTheChosenDirections() throws Exception
	{
		StitchingResult result = new Stitcher().matchModels(client, connection, supplier);
		MIRMixCache cache = new MIRMixCache(MIRLogger.getNullLogger(), null);
		ObjectIdentifier connectionId = new ObjectIdentifier(99, 1);
		ObjectIdentifier clientOid = cache.getObjectIdentifier(clientId), supplierOid = cache.getObjectIdentifier(supplierId);

		Links both = new Links();
		// Mode 2 is expected to give links both ways: kind 5 from client to supplier and kind 6
		// back.
		new StitchingLinkBuilder(result, connectionId, (byte) 2, both, cache);
		assertTrue(both.existsLink(clientOid, supplierOid, (byte) 5));
		assertTrue(both.existsLink(supplierOid, clientOid, (byte) 6));
		// Each link carries the identifier of the connection passed to the builder.
		assertEquals(connectionId, both.getLinksToDestinationObject(supplierOid, null, null).get(0).getLinkId());
		List<Link> all = new ArrayList<Link>();
		both.getAllLinks(all);
		// Two links per matched pair: for example, 4 pairs would give 8 links.
		assertEquals(2 * result.getLinks().size(), all.size());

		Links supplierToClient = new Links();
		// Mode 0 keeps only the supplier-to-client direction.
		new StitchingLinkBuilder(result, connectionId, (byte) 0, supplierToClient, cache);
		assertFalse(supplierToClient.existsLink(clientOid, supplierOid, (byte) 5));
		assertTrue(supplierToClient.existsLink(supplierOid, clientOid, (byte) 6));
	}
}

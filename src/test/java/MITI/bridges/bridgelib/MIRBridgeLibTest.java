package MITI.bridges.bridgelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.SalesModel;
import MITI.util.log.MIRLogger;

public class MIRBridgeLibTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void encodedPasswordDecodesBack()
	{
		String encoded = MIRBridgeLib.encodeMIRString("s3cret pass!");
		assertNotEquals("s3cret pass!", encoded);
		assertEquals(2 * (12 + 3), encoded.length());
		assertEquals("s3cret pass!", MIRBridgeLib.decodeMIRString(encoded));
	}

	@Test
	public void foreignKeyBecomesAnAssociationFromTheParentClass()
	{
		SalesModel m = new SalesModel();
		MIRAssociation association = MIRBridgeLib.buildFKeyAssociation(m.fk);

		assertSame(m.dbo, association.getNamespace());
		MIRAssociationRole parent = MIRBridgeLib.findSourceRole(association);
		MIRAssociationRole child = MIRBridgeLib.findReverseRole(parent);
		assertSame(m.customer, parent.getAssociatedClass());
		assertEquals("1", parent.getMultiplicity());
		assertSame(m.orders, child.getAssociatedClass());
		assertEquals("0..*", child.getMultiplicity());
		assertSame(m.fk, child.getForeignKey());
	}

	@Test
	public void viewCreateStatement()
	{
		SalesModel m = new SalesModel();
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName("V_CUSTOMER");
		m.dbo.addNamespaceElement(view);
		for (MIRFeature source : m.customer.getFeatureByPosition())
		{
			MIRSQLViewAttribute attribute = new MIRSQLViewAttribute();
			attribute.setName(source.getName());
			attribute.setPosition(source.getPosition());
			attribute.addSourceFeature(source);
			view.addFeature(attribute);
		}
		MIRSQLViewAssociation from = new MIRSQLViewAssociation();
		from.addSourceClassifier(m.customer);
		view.addDestinationOfSQLViewAssociation(from);
		m.dbo.addNamespaceElement(from);

		assertEquals("CREATE VIEW V_CUSTOMER (ID, NAME)  AS SELECT CUSTOMER.ID, CUSTOMER.NAME FROM CUSTOMER",
				MIRBridgeLib.computeSqlViewCreateStatement(view));
	}

	@Test
	public void selfJoinViewListsTheTableOncePerAlias()
	{
		SalesModel m = new SalesModel();
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName("V_PAIR");
		m.dbo.addNamespaceElement(view);
		for (String alias : new String[] { "C2", "C1" })
		{
			MIRSQLViewAssociation from = new MIRSQLViewAssociation();
			from.addSourceClassifier(m.customer);
			MIRMetaAttribute.getByAttributeType((short) 32).set(from, alias);
			view.addDestinationOfSQLViewAssociation(from);
			m.dbo.addNamespaceElement(from);
		}

		assertEquals("SELECT  FROM CUSTOMER C1, CUSTOMER C2", MIRBridgeLib.computeSqlViewSelectStatement(view));
	}

	@Test(timeout = 10000)
	public void duplicateColumnsGetNumberedPhysicalNames()
	{
		SalesModel m = new SalesModel();
		for (int i = 0; i < 3; i++)
		{
			MIRAttribute a = new MIRAttribute();
			a.setName("CODE");
			a.setPosition((short) (10 + i));
			m.orders.addFeature(a);
		}
		MIRBridgeLib.renameDuplicateFeatures(m.model, MIRLogger.getNullLogger());

		StringBuilder names = new StringBuilder();
		for (MIRFeature f : m.orders.getFeatureByPosition())
			names.append(MIRBridgeLib.getPhysicalName(f)).append(' ');
		assertEquals("ID CUSTOMER_ID CODE CODE/1 CODE/2 ", names.toString());
	}

	@Test
	public void quotesAndInvalidXmlCharactersAreRemoved() throws Exception
	{
		assertEquals("Order Lines", MIRBridgeLib.removeQuotes("\"Order Lines\""));
		assertEquals("ORDERS", MIRBridgeLib.removeQuotes("ORDERS"));

		File src = tmp.newFile("in.xml");
		File dst = tmp.newFile("out.xml");
		Files.write(src.toPath(), "<a>x\u0001y &amp; z & w &#128512;</a>".getBytes(StandardCharsets.UTF_8));
		MIRBridgeLib.removeInvalidXmlChars(src, dst);
		assertEquals("<a>x_y &amp; z  w &#128512;</a>", new String(Files.readAllBytes(dst.toPath()), StandardCharsets.UTF_8));
	}
}

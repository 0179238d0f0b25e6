/*
 * Builds a many-to-many association between CUSTOMER and a new PRODUCT table, with PURCHASE as its
 * association class, then checks that processUMLAssociationClasses turns it into relational
 * structure. The association leaves the schema, and PURCHASE gets one foreign key to each end's
 * primary key, together with the column that key needs.
 */
package MITI.bridges.bridgelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.SalesModel;

public class MIRRelationalLibTest
{
	@Test
	public void associationClassGetsAnAggregationAndAForeignKeyToEachEnd()
	{
		SalesModel m = new SalesModel();
		MIRClass product = new MIRClass();
		product.setName("PRODUCT");
		m.dbo.addNamespaceElement(product);
		MIRAttribute code = new MIRAttribute();
		code.setName("CODE");
		code.addType(m.model.getType("VARCHAR"));
		product.addFeature(code);
		// PRODUCT needs a unique primary candidate key on CODE, so the foreign key from PURCHASE
		// has a key to point to and a column to copy.
		MIRCandidateKey productPk = new MIRCandidateKey();
		productPk.setUniqueKey(true);
		productPk.addAttribute(code);
		product.addKey(productPk);
		product.addPrimaryCandidateKey(productPk);
		MIRClass purchase = new MIRClass();
		purchase.setName("PURCHASE");
		m.dbo.addNamespaceElement(purchase);

		MIRAssociation buys = new MIRAssociation();
		buys.setName("buys");
		m.dbo.addNamespaceElement(buys);
		buys.addAssociatedClass(purchase);
		for (MIRClass end : new MIRClass[] { m.customer, product })
		{
			MIRAssociationRole role = new MIRAssociationRole();
			// Only the CUSTOMER role is marked as source, and both ends are 0..*.
			role.setSource(end == m.customer);
			role.setMultiplicity("0..*");
			role.addAssociatedClass(end);
			buys.addAssociationRole(role);
		}

		MIRRelationalLib.processUMLAssociationClasses(m.model);

		assertNull(buys.getNamespace());
		Set<String> columns = new HashSet<String>();
		for (MIRFeature f : purchase.getFeatures())
			columns.add(f.getName());
		// PURCHASE starts with no columns and ends with ID and CODE, one for each foreign key.
		assertEquals(Set.of("ID", "CODE"), columns);
		Set<MIRClass> parents = new HashSet<MIRClass>();
		for (MIRKey key : purchase.getKeys())
		{
			MIRForeignKey fk = (MIRForeignKey) key;
			parents.add(fk.getCandidateKey().getAssociatedClass());
			MIRAssociationRole role = fk.getAssociationRole();
			assertSame(purchase, role.getAssociatedClass());
			assertSame(m.dbo, role.getAssociation().getNamespace());
			// Each foreign key gets its own association in the schema; the role at PURCHASE faces
			// a reverse role of multiplicity 1.
			assertEquals("1", MIRBridgeLib.findReverseRole(role).getMultiplicity());
		}
		assertEquals(Set.of(m.customer, product), parents);
	}
}

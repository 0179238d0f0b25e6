/*
 * Checks that factorizeTypes merges two derived types that have the same base type and length into
 * one, and moves their attributes onto the type it keeps.
 */
package MITI.bridges.bridgelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRType;
import MITI.sdk.SalesModel;

public class MIRTypeLibTest
{
	@Test
	public void twoEqualDerivedTypesAreMergedIntoOne()
	{
		SalesModel m = new SalesModel();
		MIRType varchar = m.model.getType("VARCHAR");
		MIRDerivedType code = (MIRDerivedType) m.model.getType("CODE");
		MIRDerivedType copy = new MIRDerivedType();
		copy.setName("CODE_10");
		copy.setLength(10);
		copy.addDerivedFromConcreteType(code.getDerivedFromConcreteType());
		m.model.addType(copy);
		MIRAttribute status = new MIRAttribute();
		status.setName("STATUS");
		status.addType(copy);
		m.orders.addFeature(status);

		MIRTypeLib.factorizeTypes(m.model);

		// SalesModel holds VARCHAR and CODE; the copy makes three types, and merging it leaves
		// two. Whichever type survives is shared by CUSTOMER.ID and STATUS, with length 10, while
		// VARCHAR stays untouched.
		assertEquals(3 - 1, m.model.getTypes().size());
		MIRType kept = ((MIRAttribute) m.customer.getFeature("ID")).getType();
		assertSame(kept, status.getType());
		assertEquals(10, ((MIRDerivedType) kept).getLength());
		assertSame(varchar, ((MIRAttribute) m.customer.getFeature("NAME")).getType());
	}
}

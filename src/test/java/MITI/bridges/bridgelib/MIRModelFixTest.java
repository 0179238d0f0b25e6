/*
 * Checks that deleteInvalidObjects removes a foreign key whose candidate key has been deleted.
 */
package MITI.bridges.bridgelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import MITI.sdk.SalesModel;
import MITI.util.log.MIRLogger;

public class MIRModelFixTest
{
	@Test
	public void foreignKeyWithoutCandidateKeyIsDeleted() throws Exception
	{
		SalesModel m = new SalesModel();
		m.pk.delete();

		new MIRModelFix(MIRLogger.getNullLogger()).deleteInvalidObjects(m.model);

		// Only the key goes: ORDERS keeps its two columns, ID and CUSTOMER_ID.
		assertTrue(m.orders.getKeys().isEmpty());
		assertEquals(2, m.orders.getFeatureCount());
	}
}

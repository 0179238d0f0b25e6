/*
 * Checks that the generic meta layer (meta classes, meta links and meta attributes) reads and
 * writes the same state as the typed accessors. It also checks that delete unlinks an object and
 * that ObjectCollector gathers objects by element type. Each test builds its own SalesModel, so no
 * state passes between tests.
 */
package MITI.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import MITI.sdk.util.ObjectCollector;

public class MIRObjectTest
{
	/**
	 * Drains the iterator into a list, so a meta link's contents can be compared with equals
	 * against the typed accessor's collection, order included.
	 */
	private static List<MIRObject> list(Iterator<MIRObject> it)
	{
		List<MIRObject> list = new ArrayList<MIRObject>();
		it.forEachRemaining(list::add);
		return list;
	}

	@Test
	public void metaLinksReadAndWriteTheStateOfTheTypedAccessors()
	{
		SalesModel m = new SalesModel();
		MIRMetaLink features = m.customer.getMetaClass().getLinkByName("Feature");
		assertEquals(MIRMetaLink.AGGREGATION, features.getType());
		assertEquals(MIRMetaLink.CONTAINER, features.getReverse().getType());
		// The meta link must yield the same features, in the same order, as getFeatures.
		assertEquals(new ArrayList<MIRObject>(m.customer.getFeatures()), list(features.getIterator(m.customer)));
		assertEquals(m.customer.getFeatureCount(), features.getCount(m.customer));

		MIRAttribute moved = (MIRAttribute) m.customer.getFeature("NAME");
		// Adding NAME to ORDERS through the meta link moves it: its classifier and parent become
		// ORDERS, and CUSTOMER no longer contains it, instead of both holding it.
		features.add(m.orders, moved);
		assertSame(m.orders, moved.getClassifier());
		assertFalse(features.contains(m.customer, moved));
		assertSame(m.orders, moved.getParent());
		assertSame(m.model, moved.getRootModel());
		// The meta attribute found by this type code must read "Sales" from the model, the name
		// that SalesModel gives it.
		assertEquals("Sales", MIRMetaAttribute.getByAttributeType((short) 174).get(m.model));
	}

	@Test
	public void deleteRemovesContentAndLinks()
	{
		SalesModel m = new SalesModel();
		MIRAttribute id = (MIRAttribute) m.customer.getFeature("ID");
		// Deleting CUSTOMER leaves one element in dbo (2 before), clears the classifier of its
		// attribute ID, and unlinks the key it owned from both the foreign key and ID.
		m.customer.delete();
		assertEquals(1, m.dbo.getNamespaceElementCount());
		assertNull(id.getClassifier());
		assertNull(m.fk.getCandidateKey());
		assertEquals(0, id.getKeys().size());
	}

	@Test
	public void objectCollectorCollectsSubtypesOfTheElementTypes()
	{
		SalesModel m = new SalesModel();
		// The assertion compares against a list, so it relies on the set's iteration order:
		// CUSTOMER before ORDERS, the order they were added to dbo.
		Set<?> classifiers = new ObjectCollector(new short[] { 75 }).collect(m.model);
		assertEquals(Arrays.asList(m.customer, m.orders), new ArrayList<Object>(classifiers));
		Set<?> keys = new ObjectCollector(new short[] { 21, 22 }).collect(m.model);
		assertEquals(2, keys.size());
		// Code 0 collects every object, so the result must include the feature map, which is
		// reachable only through the classifier map owned by ORDERS.
		assertTrue(new ObjectCollector(new short[] { 0 }).collect(m.model).contains(m.map));
		assertTrue(MIR_Object.isInstanceOf((short) 13, (short) 75));
		// An element type with no meta class gives null rather than throwing.
		assertNull(MIRMetaClass.getByElementType((short) 351));
	}
}

/*
 * Supplies the schemas of a store connection to Catalog.stitch by wrapping each of its connection
 * packages as a ConnectionPackage, in iterator order. A connection with no packages yields an
 * empty list, so Catalog.stitch adds no pairs for it.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstraction for catalog objects in a relation database catalog.
 */
public class StoreConnection extends Catalog<MIRStoreConnection> {
	public StoreConnection(MIRStoreConnection target) {
		super(target);
	}

	@Override
	public List<Schema<?>> listChildren() {
		ArrayList<Schema<?>> objects = new ArrayList<Schema<?>>();
		Iterator<MIRConnectionPackage> iterator = this.object.getConnectionPackageIterator();
		while (iterator.hasNext()) {
			MIRConnectionPackage connectionPackage = iterator.next();
			objects.add(new ConnectionPackage(connectionPackage));
		}
		return objects;
	}
}

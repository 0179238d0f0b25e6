/*
 * Supplies the schemas of a store model to Catalog.stitch by wrapping each of its data packages as
 * a DatabaseSchema, in iterator order; a model with no data packages gives an empty list.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstraction for catalog objects in a relation database catalog.
 */
public class StoreModel extends Catalog<MIRStoreModel> {
	public StoreModel(MIRStoreModel target) {
		super(target);
	}

	@Override
	public List<Schema<?>> listChildren() {
		ArrayList<Schema<?>> objects = new ArrayList<Schema<?>>();
		Iterator<MIRDataPackage> iterator = this.object.getDataPackageIterator();
		while (iterator.hasNext()) {
			MIRDataPackage dataPackage = iterator.next();
			objects.add(new DatabaseSchema(dataPackage));
		}
		return objects;
	}
}

/*
 * Store whose schemas are its data packages: listChildren wraps each one as an OlapSchema, in
 * iterator order, for OlapStore.stitch to pair with the other store's schemas.
 */
package MITI.stitching.memory.olap;

import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreModel extends OlapStore<MIRStoreModel> {


	public StoreModel(MIRStoreModel mirsm) {
		super(mirsm);
	}

	@Override
	public List<Schema<?>> listChildren() {
		ArrayList<Schema<?>> result = new ArrayList<Schema<?>>();
		Iterator<?> it = object.getDataPackageIterator();
		while(it.hasNext()) {
			result.add(new OlapSchema((MIRDataPackage)it.next()));
		}
		return result;
	}

	
}

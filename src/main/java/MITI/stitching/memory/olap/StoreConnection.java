/*
 * Store whose schemas are its connection packages: listChildren wraps each one, in iterator order,
 * as a ConnectionPackage so OlapStore.stitch can pair them with the other store's schemas.
 */
package MITI.stitching.memory.olap;

import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreConnection extends OlapStore<MIRStoreConnection> {

	public StoreConnection(MIRStoreConnection mirsc) {
		super(mirsc);
	}

	@Override
	public List<Schema<?>> listChildren() {
		ArrayList<Schema<?>> result = new ArrayList<Schema<?>>();
		Iterator<?> it = object.getConnectionPackageIterator();
		while(it.hasNext()) {
			result.add(new ConnectionPackage((MIRConnectionPackage)it.next()));
		}
		return result;
	}

}

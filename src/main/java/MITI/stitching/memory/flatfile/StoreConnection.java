package MITI.stitching.memory.flatfile;

import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stitching node for a {@link MIRStoreConnection}. It is capable of:
 * <ol>
 * <li>Listing its children with the public {@link StoreConnection#listChildren()}, and</li>
 * <li>Stitching itself against another {@link Store} with the inherited public {@link Store#stitch(Store, StitchingRule)}.</li>
 * </ol>
 */
public class StoreConnection extends Store<MIRStoreConnection> {

	/**
	 * @param value underlying object.
	 */
	public StoreConnection(MIRStoreConnection value) {
		super(value);
	}

	/** Lists {@link MIRConnectionPackage}-s as children. */
	@Override public List<FileDirectory<?>> listChildren() {
		List<FileDirectory<?>> result = new ArrayList<>();
		Iterator<?> packs = object.getConnectionPackageIterator();
		while (packs.hasNext())
			result.add(new ConnectionPackage((MIRConnectionPackage) packs.next()));
		return result;
	}
}

package MITI.stitching.memory.flatfile;

import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stitching node for a {@link MIRStoreModel}. It is capable of:
 * <ol>
 * <li>Listing its children with the public {@link StoreModel#listChildren()}, and</li>
 * <li>Stitching itself against another {@link Store} with the inherited public {@link Store#stitch(Store, StitchingRule)}.</li>
 * </ol>
 */
public class StoreModel extends Store<MIRStoreModel> {

	/**
	 * @param value underlying object.
	 */
	public StoreModel(MIRStoreModel value) {
		super(value);
	}

	/** Lists {@link MIRDataPackage}-s as children. */
	@Override public List<FileDirectory<?>> listChildren() {
		List<FileDirectory<?>> result = new ArrayList<>();
		Iterator<?> packs = object.getDataPackageIterator();
		while (packs.hasNext())
			result.add(new FileDirectory<>((MIRDataPackage) packs.next()));
		return result;
	}
}

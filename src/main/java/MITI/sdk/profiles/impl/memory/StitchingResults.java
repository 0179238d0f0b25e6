/*
 * Indexes the links of a stitching result by client MIR object, listing the supplier objects each
 * client was stitched to, and keeps a name and a supplier directory iterator alongside.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.sdk.MIRObject;
import MITI.stitching.Stitching;
import MITI.stitching.StitchingLink;
import MITI.stitching.memory.MirStitchableObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class StitchingResults {
	private String name;
	private HashMap<MIRObject, List<MIRObject>> results = new HashMap<MIRObject, List<MIRObject>>();
	private DirectoryContentIterator supplierIterator;

	public StitchingResults(String name, Stitching stitching, DirectoryContentIterator supplierIterator) {
		this.name = name;
		this.supplierIterator = supplierIterator;

		// Both ends of each link must wrap MIR objects. Link order is kept within each client's
		// list, and duplicate pairs are kept too.
		for (StitchingLink link : (Collection<StitchingLink>) (Collection) stitching.getLinks()) {
			addResult(((MirStitchableObject) link.getClientObject()).getObject(),
					  ((MirStitchableObject) link.getSupplierObject()).getObject());
		}
	}

	public String getName() {
		return name;
	}

	public DirectoryContentIterator getSupplierIterator() {
		return supplierIterator;
	}

	/**
	 * Null for an object that was never a client.
	 */
	public List<MIRObject> getSuppliers(MIRObject client) {
		return results.get(client);
	}

	public Set<MIRObject> getClients() {
		return results.keySet();
	}

	private void addResult(MIRObject client, MIRObject supplier) {
		List<MIRObject> suppliers = results.get(client);
		if (suppliers == null) {
			suppliers = new ArrayList<MIRObject>();
			results.put(client, suppliers);
		}
		suppliers.add(supplier);
	}
}

/*
 * Wraps a store connection as a stitchable model whose children are the data sets found across all
 * of its connection packages.
 */
package MITI.stitching.memory.sapbw;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

/**
 * SAP BW Store Connection stitchable object for stitching in-memory representation.
 *
 */
public class StoreConnection extends Model<MIRStoreConnection> {

	public StoreConnection(MIRStoreConnection frontend) {
		super(frontend);
	}

	@Override
	public String getName() {
		return object.getName();
	}

	@Override
	public List<DataSet> listChildren() {

		List<DataSet> list = new ArrayList<DataSet>();
		Collection<MIRConnectionPackage> backendPackages = object.getConnectionPackages();

		// Data sets come in package order, then in each package's sorted element order; a
		// connection with no packages yields an empty list.
		for(MIRConnectionPackage bcPackage : backendPackages){
			SortedSet<MIRNamespaceElement> set = bcPackage.getNamespaceElements();

			// only namespace elements of type 243 are data sets
			for(MIRNamespaceElement element: set){
				// The cast assumes every element passing this check is a classifier.
				if(element.isInstanceOf((short) 243))
					list.add(new DataSet((MIRClassifier)element));
			}
		}
		return list;
	}
}

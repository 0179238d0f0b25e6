package MITI.stitching.memory.sapbw;

import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * SAP BW Source System Model (datastore) stitchable object for stitching in-memory representation.
 *
 */
public class SourceSystemModel extends Model<MIRStoreModel> {

	public SourceSystemModel(MIRStoreModel frontend) {
		super(frontend);
	}

	@Override
	public String getName() {
		return object.getName();
	}

	@Override
	public List<DataSet> listChildren() {
		List<DataSet> list = new ArrayList<DataSet>();
		// collect all data sets (type 106) contained in the model
		Set<MIRDataSet> matchedDatasets = (Set<MIRDataSet>) new ObjectCollector(new short[]{106}).collect(object);

		// Each call wraps the matched data sets in new DataSet objects and a new list, so results
		// from separate calls never share instances; no matches yield an empty list.
		for (MIRDataSet dataset : matchedDatasets) {
			list.add(new DataSet(dataset));
		}

		return list;
	}
}

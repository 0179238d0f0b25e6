/*
 * Exposes the features of a stored procedure's result data set as its children for
 * SchemaObject.stitch, leaving out those that pass the type test below.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoredProcedure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstraction for stored procedure objects in a relation database catalog.
 */
public class StoredProcedure extends SchemaObject<MIRStoredProcedure> {
	/**
	 * Read once in the constructor; when it is null, listChildren returns an empty list, so the
	 * procedure has no features to match.
	 */
	private MIRDataSet output = null;

	public StoredProcedure(MIRStoredProcedure source) {
		super(source);
		this.output = source.getResultDataSet();
	}

	@Override
	public List<Feature> listChildren() {
		ArrayList<Feature> list = new ArrayList<Feature>();
		if (this.output != null) {
			Iterator<MIRFeature> iterator = this.output.getFeatureIterator();
			while (iterator.hasNext()) {
				MIRFeature feature = iterator.next();
				// Skip features of type 84
				if (!feature.isInstanceOf((short) 84)) {
					list.add(new Feature(feature));
				}
			}
		}
		return list;
	}
}

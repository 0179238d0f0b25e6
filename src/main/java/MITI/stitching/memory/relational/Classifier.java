/*
 * Lists a classifier's features for stitching, wrapping each one in a Feature and dropping those
 * that report being a query condition, so SchemaObject.stitch never tries to match those.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstraction for classifier objects in a relational database schema.
 */
public class Classifier extends SchemaObject<MIRClassifier> {
	public Classifier(MIRClassifier source) {
		super(source);
	}

	@Override
	public List<Feature> listChildren() {
		List<Feature> list = new ArrayList<Feature>();
		Iterator<MIRFeature> iterator = this.object.getFeatureIterator();
		while (iterator.hasNext()) {
			Feature feature = new Feature(iterator.next());
			if (!feature.isQueryCondition())
				list.add(feature);
		}
		return list;
	}
}

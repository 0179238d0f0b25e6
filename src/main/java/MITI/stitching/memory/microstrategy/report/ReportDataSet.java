/*
 * Wraps a classifier as a stitchable data set. Each call to listChildren builds a new list,
 * keeping only features that pass the type check and wrapping each as a ReportAttribute.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedSet;

/**
 * Data set of a report model; its children are the features of type 120 or 84.
 */
public class ReportDataSet extends DataSet<MIRClassifier> {

    public ReportDataSet(MIRClassifier mirc) {
        super(mirc);
    }

    @Override
    public Collection<Attribute<?>> listChildren() throws MIRException {
        Collection<Attribute<?>> list = new ArrayList<Attribute<?>>();
        // The raw cast lets the features set be iterated as MIRFeature, in the set's sort order.
        for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) object.getFeatures()) {
            if (feature.isInstanceOf((short) 120) || feature.isInstanceOf((short) 84)) {
                list.add(new ReportAttribute(feature));
            }
        }
        return list;
    }
}

/*
 * Treats a store model as a report whose children are data sets. It collects the objects of the
 * listed type codes under the model and wraps each one as a ReportDataSet.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReportModel extends Report<MIRStoreModel> {

    /**
     * Stays null until the first listChildren call fills it. Later calls return that same list, so
     * changes to the model made afterwards are not reflected.
     */
    private List<DataSet<?>> dataSets = null;

    public ReportModel(MIRStoreModel object) {
        super(object);
    }

    @Override
    public List<DataSet<?>> listChildren() {
        // data sets are collected once and cached
        if (dataSets == null) {
            dataSets = new ArrayList<DataSet<?>>();
            ObjectCollector collector = new ObjectCollector(new short[] { 122, 89 });
            collector.collect(object);

            for (MIRClassifier mirc : (Set<MIRClassifier>) collector.getObjects()) {
                dataSets.add(new ReportDataSet(mirc));
            }
        }
        return dataSets;
    }
}

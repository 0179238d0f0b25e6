/*
 * Exposes a store connection as a report whose data sets are its connection classifiers, in the
 * sort order of the returned set, so that Report.stitch can pair two connections.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

public class StoreConnection extends Report<MIRStoreConnection> {

    public StoreConnection(MIRStoreConnection object) {
        super(object);
    }

    @Override
    public List<DataSet<?>> listChildren() {
        List<DataSet<?>> list = new ArrayList<DataSet<?>>();
        for (MIRConnectionClassifier connectionClassifier : (SortedSet<MIRConnectionClassifier>) (SortedSet) object.getConnectionClassifiers()) {
            list.add(new ConnectionClassifier(connectionClassifier));
        }
        return list;
    }
}

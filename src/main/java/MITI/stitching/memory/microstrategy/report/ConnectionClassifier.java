/*
 * Wraps a connection classifier as a report data set whose attributes are its connection features,
 * which Report.stitch indexes and matches by native id or by name.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.MIRException;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedSet;

public class ConnectionClassifier extends DataSet<MIRConnectionClassifier> {

    public ConnectionClassifier(MIRConnectionClassifier object) {
        super(object);
    }

    @Override
    public Collection<Attribute<?>> listChildren() throws MIRException {
        Collection<Attribute<?>> children = new ArrayList<Attribute<?>>();
        // The raw cast lets the untyped set be iterated as features, in the set's sort order.
        // Features that fail the type check below are left out and so can never be stitched.
        for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) object.getFeatures()) {
            // 329: connection feature
            if (feature.isInstanceOf((short) 329)) {
                children.add(new ConnectionFeature((MIRConnectionFeature) feature));
            }
        }
        return children;
    }
}

/*
 * Wraps a classifier as a stitching namespace whose children are its features, each wrapped as a
 * Feature; synonyms are collected when the wrapper is built.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to simplify stitching and include classifier to the stitching process.
 */
public class Classifier extends Namespace<MIRClassifier> {

    public Classifier(MIRClassifier mirc) {
        super(mirc);
        Synonym.collectSynonyms(this);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        ArrayList<Namespace<?>> list = new ArrayList<Namespace<?>>();

        Iterator<?> iterator = object.getFeatureIterator();
        while (iterator.hasNext()) {
            MIRFeature mirf = (MIRFeature) iterator.next();
            // Features of type 84 are skipped and never become children; all others are kept in
            // iterator order.
            if (!mirf.isInstanceOf((short) 84)) {
                list.add(new Feature(mirf));
            }
        }
        return list;
    }
}

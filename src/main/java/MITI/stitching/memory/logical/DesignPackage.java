/*
 * Wraps a design package as a stitching namespace whose children are nested design packages and
 * classifiers. Each child is wrapped so the walk can continue down to classifier features, and
 * synonyms are collected as each wrapper is built.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRNamespaceElement;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to simplify stitching and include design packages to the stitching process.
 */
public class DesignPackage extends Namespace<MIRDesignPackage> {

    public DesignPackage(MIRDesignPackage mirdp) {
        super(mirdp);
        Synonym.collectSynonyms(this);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        ArrayList<Namespace<?>> list = new ArrayList<Namespace<?>>();

        Iterator<?> iterator = object.getAllNamespaceElementIterator();
        while (iterator.hasNext()) {
            MIRNamespaceElement mirne = (MIRNamespaceElement) iterator.next();
            // 9: design package, 75: classifier
            if (mirne.isInstanceOf((short) 9)) {
                list.add(new DesignPackage((MIRDesignPackage)mirne));
            } else if (mirne.isInstanceOf((short) 75)) {
                list.add(new Classifier((MIRClassifier)mirne));
            }
        }
        return list;
    }
}

/*
 * Wraps a store model as the root of a stitching namespace tree whose children are its design
 * packages, from which nested packages, classifiers and features are reached. Every call builds
 * new wrappers rather than reusing earlier ones.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to simplify stitching and include store model to the stitching process.
 */
public class StoreModel extends Namespace<MIRStoreModel> {

    public StoreModel(MIRStoreModel mirsm) {
        super(mirsm);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        ArrayList<Namespace<?>> list = new ArrayList<Namespace<?>>();
        Iterator<?> iterator = object.getDesignPackageIterator();
        while (iterator.hasNext()) {
            list.add(new DesignPackage((MIRDesignPackage) iterator.next()));
        }
        return list;
    }
}

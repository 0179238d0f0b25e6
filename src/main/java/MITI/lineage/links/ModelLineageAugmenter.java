/*
 * Augments a model with lineage mappings by attaching source and control features to each target
 * feature's feature map, creating the classifier and feature maps when the target has none. The
 * constructor passes the model to the base class and immediately calls the inherited run(), so
 * augmentation happens during construction. Every map object created here is recorded so that
 * cleanup() can delete it later. Features added to maps that already existed are not recorded.
 */
package MITI.lineage.links;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.ArrayList;

public class ModelLineageAugmenter extends AbstractLineageAugmenter {

    /**
     * Holds only the classifier and feature maps this class created, in creation order; cleanup()
     * deletes exactly these.
     */
    private ArrayList<MIRObject> newObjects = new ArrayList<MIRObject>();
    
    public ModelLineageAugmenter ( MIRModel model ) {
        super(model);        
        // Field initializers run after super(model) returns, so newObjects is already set when
        // run() adds to it here.
        run();
    }

    /**
     * Deletes the maps created here, but source and control features added to pre-existing maps
     * stay attached.
     */
    public void cleanup () {
        for (MIRObject obj : newObjects) {
            obj.delete();
        }
    }

    protected void addControlLink ( MIRFeature targetFeature, MIRFeature sourceFeature) {
        MIRFeatureMap fm = targetFeature.getDestinationOfFeatureMap();
        MIRClassifier targetClassifier = targetFeature.getClassifier();
        MIRClassifier sourceClassifier = sourceFeature.getClassifier();
        
        // With no feature map, one is created under the target classifier's existing classifier
        // map, or under a new one if that is missing too.
        if (fm == null) {
            MIRClassifierMap cm = targetClassifier.getDestinationOfClassifierMap();
            if (cm == null) {
               cm = new MIRClassifierMap();
               cm.addDestinationClassifier(targetClassifier);
               targetClassifier.addClassifierMap(cm);
               newObjects.add(cm);
            }
            fm = new MIRFeatureMap();
            fm.addDestinationFeature(targetFeature);
            cm.addFeatureMap(fm);
            newObjects.add(fm);
        }

        // Duplicate links are skipped, and the source classifier is added as a control classifier
        // once per classifier map, however many of its features are linked.
        if (! fm.containsControlFeature(sourceFeature)) {
            fm.addControlFeature(sourceFeature);
            if (! fm.getClassifierMap().containsControlClassifier(sourceClassifier)) {
                fm.getClassifierMap().addControlClassifier(sourceClassifier);
            }
        }
    }

    protected void addDataLink ( MIRFeature targetFeature, MIRFeature sourceFeature, boolean isDirect) {
        MIRFeatureMap fm = targetFeature.getDestinationOfFeatureMap();
        MIRClassifier targetClassifier = targetFeature.getClassifier();
        MIRClassifier sourceClassifier = sourceFeature.getClassifier();
        
        if (fm == null) {
            MIRClassifierMap cm = targetClassifier.getDestinationOfClassifierMap();
            if (cm == null) {
               cm = new MIRClassifierMap();
               cm.addDestinationClassifier(targetClassifier);
               targetClassifier.addClassifierMap(cm);
               newObjects.add(cm);
            }
            fm = new MIRFeatureMap();
            fm.addDestinationFeature(targetFeature);
            cm.addFeatureMap(fm);
            newObjects.add(fm);
        }

        // Same as the control case, but fills the source side; calling twice with one pair adds
        // the feature and classifier once.
        if (! fm.containsSourceFeature(sourceFeature)) {
            fm.addSourceFeature(sourceFeature);
            if (! fm.getClassifierMap().containsSourceClassifier(sourceClassifier)) {
                fm.getClassifierMap().addSourceClassifier(sourceClassifier);
            }
        }
    }

}

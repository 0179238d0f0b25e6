/*
 * Collects the objects lineage needs from a model tree into a set owned by the caller. process
 * starts depthTraversal with this collector as the callback, and the traversal calls traverse for
 * each object. traverse adds the object, and sometimes related objects, to the set and returns
 * whether the walk should descend into its children. pre_process and post_process do nothing, and
 * a MIRException ends the walk silently, leaving whatever was already collected in the set.
 */
package MITI.lineage.links;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRStepElement;
import MITI.sdk.MIR_Object;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public class LineageObjectCollector implements MIR_Object.MIRTraversalOperation {
    private Set<MIRObject> objects;
    /**
     * When true, type 278 objects are collected with their connection clients and not descended;
     * when false they are only descended.
     */
    private boolean includeMappings = false;

    public LineageObjectCollector(Set<MIRObject> allObjects, boolean _includeMappings) {
        objects = allObjects;
        includeMappings = _includeMappings;
    }

    /**
     * Collects information relevant to lineage from the specified object.
     * @param object the object to traverse
     */
    public void process(MIRObject object) {
        try {
            // Errors are swallowed, so the set may hold a partial result.
            object.depthTraversal(this);
        } catch (MIRException e) {
             // ignored.
        }
    }

    public void post_process(MIRObject object) { /* nothing */ }
    public void pre_process(MIRObject object, boolean toDelete)  { /* nothing */ }
    /**
     * Returning true descends into the object's children, false prunes them. The first matching
     * branch wins, so a type tested earlier shadows later tests; an object of no listed type is
     * not collected but is still descended.
     */
    public boolean traverse(MIRObject object) {
        //
        // NB: the order of the checks matters.
        //

        // collect these objects and their connection clients, but do not traverse them.
        if (    object.isInstanceOf((short) 295) ||
                object.isInstanceOf((short) 343) ||
                object.isInstanceOf((short) 283) ||
                object.isInstanceOf((short) 310)  ||
                object.isInstanceOf((short) 212) ||
                object.isInstanceOf((short) 308) ||
                (includeMappings && object.isInstanceOf((short) 278))) {

            objects.add(object);
            // The raw Set cast lets the untyped iterator add connection clients, which are
            // collected here without being traversed.
            Iterator elements =  ((MIRContent)object).getClientOfConnectionIterator();
            while (elements.hasNext()) ((Set) objects).add(elements.next());
            return false;
        } else if (object.isInstanceOf((short) 278))      return true;
        else if (object.isInstanceOf((short) 159))           return false;
        else if (object.isInstanceOf((short) 75) &&
                !object.isInstanceOf((short) 92) &&
                !object.isInstanceOf((short) 94)) {
            // Classifiers of type 75 other than 92 and 94 are added along with every classifier
            // map they are the destination of and each feature map in those, then descended so
            // their features are visited.
            objects.add(object);

            // also collect the classifier maps and their feature maps.
            MIRClassifier classifier = (MIRClassifier) object;
            for (MIRClassifierMap cMap : (SortedSet<MIRClassifierMap>) (SortedSet) classifier.getDestinationOfClassifierMaps()) {
                objects.add(cMap);

                for (MIRFeatureMap fMap : (SortedSet<MIRFeatureMap>) (SortedSet) cMap.getFeatureMaps()) objects.add(fMap);
            }
            return true;
        }
        else if (object.isInstanceOf((short) 76)) return false;
        else if (object.isInstanceOf((short) 77) && !object.isInstanceOf((short) 95)) {
            MIRClassifier classifier = ((MIRFeature)object).getClassifier();
            // Features whose classifier is missing or of type 92 are not collected, matching the
            // exclusion of type 92 classifiers above, but they are still descended.
            if (classifier != null && ! classifier.isInstanceOf((short) 92)) {
                objects.add(object);
            }
            return true;
        }
        else if (object.isInstanceOf((short) 123)) {
            // A report field is collected only when it refers to a feature.
            if (((MIRReportField)object).getFeature() != null) objects.add(object);
            return true;
        } else if (object.isInstanceOf((short) 348)) {
            objects.add(object);

            // Successors of the step reference are collected too, through the same raw cast used
            // for connection clients.
            Iterator elements =  ((MIRStepElement)object).getSuccessorOfStepReferenceIterator();
            while (elements.hasNext()) ((Set) objects).add(elements.next());

            return true;
        } else if (object.isInstanceOf((short) 262) ||
                object.isInstanceOf((short) 203) ||
                object.isInstanceOf((short) 197) ||
                object.isInstanceOf((short) 205)) {
            // These types are collected but their children are not visited.
            objects.add(object);
            return false;
        }
        else if (object.isInstanceOf((short) 321)) {
            objects.add(object);
            return true;
        }
        else if (object.isInstanceOf((short) 215)) {
            objects.add(object);
            return true;
        }
        else if (object.isInstanceOf((short) 317)) {
            objects.add(object);
            return true;
        }
        else if (object.isInstanceOf((short) 216)) {
            objects.add(object);
            return true;
        }
        else if (object.isInstanceOf((short) 5)) {
            // Types 5 and 100 are collected but not descended, unlike the types collected just
            // above.
            objects.add(object);
            return false;
        }
        else if (object.isInstanceOf((short) 100)) {
            objects.add(object);
            return false;
        }
        else if (object.isInstanceOf((short) 334)) {
            objects.add(object);
            return true;
        }
        else if (object.isInstanceOf((short) 90)) {
            objects.add(object);
            return true;
        }
        else if (object.isInstanceOf((short) 112)) return false;
        else if (object.isInstanceOf((short) 10)) return false;
        // Default: not collected, but descended so nested objects can still match.
        return true;
    }

}

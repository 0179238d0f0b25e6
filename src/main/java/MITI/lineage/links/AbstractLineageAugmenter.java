/*
 * Builds lineage links for a model in two steps: run fills a sorted set with lineage objects
 * through LineageObjectCollector, then walks that set and reports each edge through two abstract
 * callbacks that subclasses implement. Lookups of type 335 get control links from their
 * classifier's plain features whose feature map draws on the lookup's source query table.
 * Condition features get control links from every non-condition feature of the same classifier.
 * Query unions with a top SQL query are walked recursively, pairing union columns with
 * output-transformation columns by position as data links.
 */
package MITI.lineage.links;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRSqlQuery;

import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public abstract class AbstractLineageAugmenter {
    /**
     * Collected objects, iterated in the set's sort order; the TreeSet keeps one entry for objects
     * that compare equal, so an object reached twice during collection is linked once.
     */
    private Set<MIRObject> lineageObjects = new TreeSet<MIRObject>();
    private MIRModel model;

    // element types of condition features.
    public static TreeSet<Short> conditionTypes = new TreeSet<Short>();
    static {
        conditionTypes.add((short) 84);
        conditionTypes.add((short) 333);
        conditionTypes.add((short) 334);
    }

    public AbstractLineageAugmenter(MIRModel model) {
        this.model = model;
    }

    protected void run() {
        boolean includeMappings = true;
        // A model of type 286 whose getType() is 0 turns includeMappings off, so the collector
        // descends into type 278 objects instead of collecting them whole.
        if (model.isInstanceOf((short) 286)) {
            MIRDirectoryStructureModel dirStructModel = (MIRDirectoryStructureModel) model;
            if (dirStructModel.getType() == 0) includeMappings = false; // no mappings.
        }
        // The collector must fill lineageObjects before buildLineageGraphLinks iterates it.
        new LineageObjectCollector(lineageObjects, includeMappings).process(model);

        buildLineageGraphLinks();
    }

    // main function - analyses each of the collected lineage objects and creates an edge
    // between this object and the corresponding linked objects.
    private void buildLineageGraphLinks() {
        // Checks run in order: type 335 first, then condition element types, then type 337; an
        // object matching none produces no link.
        for (MIRObject object : lineageObjects) {
            if (object.isInstanceOf((short) 335)) {
                MIRQueryLookup mirLookup = (MIRQueryLookup) object;
                MIRClassifier sourceClassifier = mirLookup.getClassifier();
                if (sourceClassifier != null) {
                    for (MIRFeature sourceFeature : (SortedSet<MIRFeature>) (SortedSet) sourceClassifier.getFeatures()) {
                        // Condition features and nested type 335 features are never linked to the
                        // lookup.
                        if (!conditionTypes.contains(sourceFeature.getElementType()) && !sourceFeature.isInstanceOf((short) 335)) {
                            MIRFeatureMap featureMap = sourceFeature.getDestinationOfFeatureMap();
                            if (featureMap == null) continue;
                            
                            for (MIRFeature childFeature : (SortedSet<MIRFeature>) (SortedSet) featureMap.getSourceFeatures()) {
                                // The break limits each feature to one control link even when
                                // several of its mapped sources come from the lookup's source
                                // query table.
                                if (childFeature.getClassifier().equals(mirLookup.getSourceQueryTable())) {
                                    addControlLink(sourceFeature, mirLookup);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (conditionTypes.contains(object.getElementType())) { // CONDITIONS
                MIRFeature sourceSelectionCondition = (MIRFeature) object;
                MIRClassifier sourceClassifier = sourceSelectionCondition.getClassifier();

                for (MIRFeature sourceFeature : (SortedSet<MIRFeature>) (SortedSet) sourceClassifier.getFeatures()) {
                    // The condition itself has a condition type, so it is skipped here along with
                    // its sibling conditions.
                    if (conditionTypes.contains(sourceFeature.getElementType())) continue;
                    addControlLink(sourceFeature, sourceSelectionCondition);
                }
            } else if (object.isInstanceOf((short) 337)) { // QUERY UNION.
                MIRQueryUnion rootUnion = (MIRQueryUnion) object;
                // Only a union with a top SQL query starts a walk; the unions below it are reached
                // by recursion, and always as data links since controlOnly is false here.
                if (rootUnion.getTopOfSqlQuery() != null) {
                    processQueryUnion(rootUnion, false);
                }
            }
        }
    }
    
    /**
     * Walks the left side before the right; on each side a nested union recurses, otherwise a leaf
     * SQL query pairs this union's classifier with that query's output transformation, and a side
     * with neither adds nothing.
     */
    private void processQueryUnion(MIRQueryUnion queryUnion, boolean controlOnly) {
        // process left tree
        if (queryUnion.getLeftQueryUnion() != null) {
            processQueryUnion(queryUnion.getLeftQueryUnion(), controlOnly);
        } else if (queryUnion.getLeftSqlQuery() != null) {
            // Union -> output transformation edge.
            MIRSqlQuery leftSqlQuery = queryUnion.getLeftSqlQuery();
            // Only the first output transformation data set of the query is paired.
            MIRClassifier sqlQueryTransformation = (MIRClassifier) leftSqlQuery.getOutputTransformationDataSets().first();
            processQueryUnion(queryUnion.getClassifier(), sqlQueryTransformation, controlOnly);
        }

        // process right tree
        if (queryUnion.getRightQueryUnion() != null) {
            processQueryUnion(queryUnion.getRightQueryUnion(), controlOnly);
        } else if (queryUnion.getRightSqlQuery() != null) {
          // Union -> output transformation edge.
            MIRSqlQuery leftSqlQuery = queryUnion.getRightSqlQuery();
            MIRClassifier sqlQueryTransformation = (MIRClassifier) leftSqlQuery.getOutputTransformationDataSets().first();
            processQueryUnion(queryUnion.getClassifier(), sqlQueryTransformation, controlOnly);
        }
    }

    /**
     * Pairs features by position and stops at the shorter list, linking from the parent's feature
     * to the child's only when both are type 242. Example: 3 parent and 2 child features compare
     * positions 0 and 1 only; if the parent feature at 1 is not type 242, only position 0 can
     * link.
     */
    private void processQueryUnion(MIRClassifier parentClassifier, MIRClassifier childClassifier, boolean controlOnly) {
        // parent = union classifier, child = out-transformation or child query.
        List<MIRFeature> parentFeatures = parentClassifier.getFeatureByPosition();
        List<MIRFeature> childFeatures = childClassifier.getFeatureByPosition();

        int left = 0;
        int leftSize = childFeatures.size();
        int rightSize = parentFeatures.size();
        while (left < rightSize && left < leftSize) {
            MIRFeature rightFeature = parentFeatures.get(left++);
            if (rightFeature.getElementType() != 242) continue;

            MIRFeature parentFeature = childFeatures.get(left-1); // note we have incremented index already.
            if (parentFeature.getElementType() != 242) continue;

            if (controlOnly)    addControlLink(rightFeature, parentFeature);
            else                addDataLink(rightFeature, parentFeature, true);
        }
    }

    /**
     * Implemented by subclasses to record an edge; called for lookup and condition links, and for
     * union pairs when controlOnly is true.
     */
    protected abstract void addControlLink(MIRFeature from, MIRFeature to);
    protected abstract void addDataLink(MIRFeature from, MIRFeature to, boolean passThrough);
}

/*
 * Computes an int bit mask describing a lineage node from a model object. computeFlags sets low
 * bits itself, 1 for an "ambiguous" stereotype, 2 for aggregation, 4 for sorting, and one bit from
 * 0x08 to 0x80 chosen by element type, and ORs in the lineage options stored on the classifier or
 * feature. isAggregatedColumn decides aggregation from measure aggregation settings, an expression
 * parsed by PassThroughDetector, or summary maps. The public constants start at 0x8000, above
 * every bit computeFlags sets itself.
 */
package MITI.lineage.links;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRSummaryMap;

import java.util.SortedSet;

/**
 * Flags describing a lineage node.
 */
public class LineageNodeFlags {
    /**
     * Each constant is a single distinct bit, so flags combine with | and are tested with &.
     */
    public static final int STARTING_POINT                  = 0x8000;
    public static final int ENDING_POINT                    = 0x10000;

    public static final int INTERNAL                        = 0x20000;
    public static final int EXTERNAL                        = 0x40000;

    public static final int ULTIMATE_DATA_SOURCE            = 0x80000;
    public static final int ULTIMATE_DATA_DESTINATION       = 0x100000;
    public static final int PUBLIC                          = 0x200000;

    public static final int CMP_NEW                         = 0x400000;
    public static final int CMP_DELETED                     = 0x800000;

    public static final int COLLAPSE_BY_DEFAULT             = 0x1000000;

    public static final int IMMEDIATE                       = 0x2000000;
    

    public static int computeFlags(MIRObject object) {
        int flags = 0;
        // Calling equals on the literal keeps a null stereotype from throwing.
        if (object instanceof MIRModelObject && "ambiguous".equals(((MIRModelObject)object).getStereotype())) flags |= 1;

        if (object instanceof MIRClassifier) {
            flags |= ((MIRClassifier)object).getLineageOptions();
        } else if (object instanceof MIRFeature) {
            MIRFeature feature = (MIRFeature)object;
            flags |= feature.getLineageOptions();

            if (feature.isInstanceOf((short) 242)) {
                MIRQueryColumn column = (MIRQueryColumn)feature;
                // A type 242 column gets the aggregated and sorted bits only when it is the
                // destination of a feature map.
                if (feature.getDestinationOfFeatureMap() != null) {
                    if (column.isAggregated()) flags |= 2; // aggregated
                    if (column.getQuerySortItemCount() != 0) flags |= 4; // sorted
                }
            }

            // At most one of these type bits is set; for example, element type 333 adds 0x40. The
            // first three types are the same values held in
            // AbstractLineageAugmenter.conditionTypes.
            if (feature.getElementType() == 84) flags |= 0x80;
            else if (feature.getElementType() == 333) flags |= 0x40;
            else if (feature.getElementType() == 334) flags |= 0x20;
            else if (feature.getElementType() == 335) flags |= 8;
            else if (feature.getElementType() == 337) flags |= 0x10;

            // This may set bit 2 a second time after the column check; OR makes the repeat
            // harmless.
            if (isAggregatedColumn(feature)) flags |= 2;
        }

        return flags;
    }

    /**
     * Examines the mappings for this feature to see if any are summary attribute, or if the expression
     * is an aggregation, then the feature is deemed to be aggregated.
     */
    private static boolean isAggregatedColumn(MIRFeature feature) {
        boolean retVal = false;

        // check measure default aggregation.
        if (feature.isInstanceOf((short) 97)) {
            MIRMeasure mirMeasure = (MIRMeasure) feature;
            // A measure counts as aggregated when it has any aggregation rule or its default
            // aggregation is anything other than 7.
            if (mirMeasure.getAggregationRuleCount() > 0    ||
                mirMeasure.getDefaultAggregation() != 7) retVal = true;   // yes
        } else {
            // An expression mapping takes precedence: a type 261 feature that has one is judged by
            // the expression alone, and its summary maps are not checked.
            MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
            if (featureMap != null && featureMap.getExpression() != null) { // expression mapping. 
                PassThroughDetector passThroughDetector = new PassThroughDetector(0,0);
                passThroughDetector.convertExpression(featureMap);
    
                retVal = passThroughDetector.isAggregation();
            } else if (feature.isInstanceOf((short) 261)) {
                // check summary mapping.
                for (MIRSummaryMap summaryMap : (SortedSet<MIRSummaryMap>) (SortedSet) ((MIRConnectionDataAttribute)feature).getDestinationOfSummaryMaps()) {
                    // The first aggregated summary map is enough to decide.
                    if (summaryMap.getAggregated()) {
                        retVal = true;
                        break;
                    }
                }
            }
        }

        return retVal;
    }
}

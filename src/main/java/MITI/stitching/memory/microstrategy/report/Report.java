/*
 * Matches the data sets and attributes of two reports and records the pairs in a StitchingResult
 * tree. stitch first indexes every data set and attribute of the other report, then walks this
 * report's data sets. A data set with an empty name holds unbound attributes, which are matched
 * across the whole other report by native id or alias, or else by data set name. Named data sets
 * are paired by name, and their attributes by attribute name. Unmatched attributes raise a warning
 * unless they are ambiguous.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRSystemPackage;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Different subclasses implement the <code>listChildren</code> method.
 */
public abstract class Report<T extends MIRSystemPackage> extends MirStitchableObject<T> {

    protected Report(T object) {
        super(object);
    }

    /**
     * Return a list which comprises child data sets of this report.
     */
    public abstract Collection<DataSet<?>> listChildren() throws MIRException;

    /**
     * Returns one result for this pair of reports. Unbound attribute matches hang directly under
     * it, while bound attribute matches hang under the match of their data set. A named data set
     * with no same-named counterpart is skipped without a warning.
     */
    public StitchingResult stitch(Report<?> other) throws MIRException {
        StitchingResult result = new StitchingResult(this, other);

        // list object child elements for matching
        Collection<DataSet<?>> objectChildren = this.listChildren();
        Collection<DataSet<?>> otherChildren = other.listChildren();

        // create Map of grandchildren names (attributes) for quick lookup
        // assuming that duplicate names might occur and should be stitched both
        Map<String, ArrayList<Attribute<?>>> otherAttributes = new TreeMap<String, ArrayList<Attribute<?>>>();
        Map<String, DataSet<?>> otherDataSets = new HashMap<String, DataSet<?>>();
        Map<DataSet<?>, Collection<Attribute<?>>> otherGrandchildren = new HashMap<DataSet<?>, Collection<Attribute<?>>>();

        for (DataSet<?> otherDataSet : otherChildren) {
            // If two data sets share a name, the later one replaces the earlier here, though both
            // still feed otherAttributes and otherGrandchildren.
            otherDataSets.put(otherDataSet.getName(), otherDataSet);
            Collection<Attribute<?>> reportAttributes = otherDataSet.listChildren();
            // Caches the listed attributes so the loops below reuse the same objects instead of
            // listing the other report again.
            otherGrandchildren.put(otherDataSet, reportAttributes);

            for (Attribute<?> attribute : reportAttributes) {
                String name = attribute.getNativeId();
                ArrayList<Attribute<?>> counterparts = otherAttributes.get(name);
                if (counterparts == null) {
                    counterparts = new ArrayList<Attribute<?>>();
                    otherAttributes.put(name, counterparts);
                }
                counterparts.add(attribute);

                name = attribute.getNativeIdAlias();
                if (name != null && name.length() > 0) {
                    counterparts = otherAttributes.get(name);
                    if (counterparts == null) {
                        counterparts = new ArrayList<Attribute<?>>();
                        otherAttributes.put(name, counterparts);
                    }
                    counterparts.add(attribute);
                }
            }
        }

        for (DataSet<?> objectChild : objectChildren) {
            // getName must be non-null; the empty name marks a holder of unbound attributes.
            if (objectChild.getName().length() == 0) {
                // UNBOUND ATTRIBUTES
                // objectChild holds unbound attributes which potentially match attributes nested in data sets
                Collection<Attribute<?>> objectGrandchildren = objectChild.listChildren();
                for (Attribute<?> objectAttribute : objectGrandchildren) {
                    String name = objectAttribute.getNativeId();
                    // stitch attribute with all other attributes
                    if (objectAttribute.isStar()) {
                        // loop over all attributes
                        Iterator<ArrayList<Attribute<?>>> iterator = otherAttributes.values().iterator();
                        // Walks the map in key order, so an attribute indexed under both its id
                        // and its alias is matched twice, once per key. With the example above, a
                        // star attribute is paired with A, B and B.
                        while (iterator.hasNext()) {
                            for (Attribute<?> counterpart : iterator.next()) {
                                StitchingResult childMatch = new StitchingResult(objectAttribute, counterpart);
                                result.getChildMatches().add(childMatch);
                            }
                        }
                    } else {
                        // objectAttribute might match attributes in any data set of other; use merged attributes map
                        Collection<Attribute<?>> attributeMatches = otherAttributes.get(name);
                        if (attributeMatches != null) {
                            for (Attribute<?> counterpart : attributeMatches) {
                                StitchingResult childMatch = new StitchingResult(objectAttribute, counterpart);
                                result.getChildMatches().add(childMatch);
                            }
                        } else {
                            // Falls back to treating the id as a data set name and pairs the
                            // attribute with every attribute of that data set.
                            DataSet<?> counterpart = otherDataSets.get(name);
                            if (counterpart != null) {
                                // match all attributes of the data set with this name
                                for (Attribute<?> attribute : otherGrandchildren.get(counterpart)) {
                                    StitchingResult childMatch = new StitchingResult(objectAttribute, attribute);
                                    result.getChildMatches().add(childMatch);
                                }
                            } else if (!objectAttribute.isAmbiguous()) {
                                // Flags the whole result and logs the attribute path. Ambiguous
                                // attributes may stay unmatched without a warning.
                                result.setWarnings(true);
                                STCHU.WRN_MISSING_CONNECTION_OBJECT.log(objectAttribute.getPath(null));
                            }
                        }
                    }
                }
            } else {
                // BOUND ATTRIBUTES
                // reference by data set name
                DataSet<?> counterpart = otherDataSets.get(objectChild.getName());
                if (counterpart != null) {
                    // add match of data sets
                    StitchingResult dataSetMatch = new StitchingResult(objectChild, counterpart);
                    result.getChildMatches().add(dataSetMatch);

                    // add matches of grandchildren
                    Collection<Attribute<?>> objectGrandchildren = objectChild.listChildren();
                    // Looked up with the same instance that was stored as the key above, so the
                    // cached attributes of that data set are returned.
                    Collection<Attribute<?>> counterpartGrandchildren = otherGrandchildren.get(counterpart);

                    for (Attribute<?> objectGrandchild : objectGrandchildren) {
                        boolean matched = false;
                        for (Attribute<?> counterpartGrandchild : counterpartGrandchildren) {
                            // Compares getName, not the native id used for unbound matching. Each
                            // equal pair is recorded, so duplicate names give several matches for
                            // one attribute.
                            if (objectGrandchild.getName().equals(counterpartGrandchild.getName())) {
                                StitchingResult childMatch = new StitchingResult(objectGrandchild, counterpartGrandchild);
                                dataSetMatch.getChildMatches().add(childMatch);
                                matched = true;
                            }
                        }
                        if (!matched && !objectGrandchild.isAmbiguous()) {
                            result.setWarnings(true);
                            STCHU.WRN_MISSING_CONNECTION_OBJECT.log(objectGrandchild.getPath(null));
                        }
                    }
                }
            }
        }
        return result;
    }
}

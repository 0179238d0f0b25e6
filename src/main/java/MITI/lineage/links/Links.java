package MITI.lineage.links;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Holds links in the metadata, indexed per model by source and by destination.
 */
public class Links {
    class ModelLinks {
        int modelId;

        /**
         * Both maps use natural ordering, so ObjectIdentifier keys must be Comparable; lookups go
         * by compareTo, not equals.
         */
        private TreeMap<ObjectIdentifier, ArrayList<Link>> fromSource = new TreeMap<ObjectIdentifier, ArrayList<Link>>();
        private TreeMap<ObjectIdentifier, ArrayList<Link>> toDestination = new TreeMap<ObjectIdentifier, ArrayList<Link>>();
    }

    private TreeMap<Integer, ModelLinks> modelLinks = new TreeMap<Integer, ModelLinks>();

    /**
     * Adds the link to this object.
     * @param linkToAdd the link to add
     */
    public void addLink(Link linkToAdd) {

        // A link is filed twice: under its source in the source model's fromSource and under its
        // destination in the destination model's toDestination. The two models may differ, and
        // each is created on first use.
        ObjectIdentifier sourceOid = linkToAdd.getSourceId();
        ModelLinks ml = modelLinks.get(sourceOid.getModelId());
        if (ml == null) {
            ml = new ModelLinks();
            modelLinks.put(sourceOid.getModelId(), ml);
        }

        ArrayList<Link> links = ml.fromSource.get(linkToAdd.getSourceId());

        if (links == null) {
            links = new ArrayList<Link>();
            ml.fromSource.put(linkToAdd.getSourceId(), links);
        }

        // No duplicate check is made, so adding the same link twice stores it twice in both lists.
        links.add(linkToAdd);


        ObjectIdentifier destOid = linkToAdd.getDestinationId();
        ml = modelLinks.get(destOid.getModelId());
        if (ml == null) {
            ml = new ModelLinks();
            modelLinks.put(destOid.getModelId(), ml);
        }

        links = ml.toDestination.get(linkToAdd.getDestinationId());

        if (links == null) {
            links = new ArrayList<Link>();
            ml.toDestination.put(linkToAdd.getDestinationId(), links);
        }

        links.add(linkToAdd);
    }

    /**
     * Removes the links associated with a particular model.
     * @param modelId id of the model being removed.
     */
    public void removeModel(int modelId) {
        // This drops only the entries held under modelId. A link from model 1 to model 2 keeps its
        // fromSource entry under model 1 after model 2 is removed.
        modelLinks.remove(modelId);
    }

    /**
     * Gets links originating from a source.
     * @param sourceId the source ObjectIdentifier
     * @param linkTypes link types to search for, null means find all.
     * @param outArray existing list to append to, null to create new.
     * @return List<Link> list of links.
     */
    public List<Link> getLinksFromSourceObject(ObjectIdentifier sourceId, byte[] linkTypes, List<Link> outArray) {
        ModelLinks ml = modelLinks.get(sourceId.getModelId());

        // outArray is returned unchanged, possibly null, when nothing matches; a new list is made
        // only once a link is added.
        if (ml == null)
            return outArray; // nothing

        List<Link> links = ml.fromSource.get(sourceId);
        if (links != null) {
            for (Link l : links) {
                if (linkTypes == null) {
                    if (outArray == null)
                        outArray = new ArrayList<Link>();
                    outArray.add(l);
                }
                else {
                    // linkTypes entries are signed bytes, so only types from -128 to 127 can match
                    // after this cast.
                    short type = (short) l.getType();
                    for (byte linkType : linkTypes) {
                        if ((short)linkType == type) {
                            if (outArray == null)
                                outArray = new ArrayList<Link>();
                            outArray.add(l);
                            // The break adds a link at most once, even if linkTypes repeats its
                            // type.
                            break;
                        }
                    }
                }
            }
        }

        return outArray;
    }

    /**
     * Gets links terminating at a destination.
     * @param destinationId the destination ObjectIdentifier
     * @param linkTypes link types to search for, null means find all.
     * @param outArray existing list to append to, null to create new.
     * @return List<Link> list of links.
     */
    public List<Link> getLinksToDestinationObject(ObjectIdentifier destinationId, byte[] linkTypes, List<Link> outArray) {
        ModelLinks ml = modelLinks.get(destinationId.getModelId());

        if (ml == null)
            return outArray; // nothing.

        List<Link> links = ml.toDestination.get(destinationId);
        if (links != null) {
            for (Link l : links) {
                if (linkTypes == null) {
                    if (outArray == null)
                        outArray = new ArrayList<Link>();
                    outArray.add(l);
                }
                else {
                    short type = (short) l.getType();
                    for (byte linkType : linkTypes) {
                        if ((short)linkType == type) {
                            if (outArray == null)
                                outArray = new ArrayList<Link>();
                            outArray.add(l);
                            break;
                        }
                    }
                }
            }
        }

        return outArray;
    }

    /**
     * Gets all the links loaded so far.
     * @param links collection to append links to.
     */
    public void getAllLinks(Collection<Link> links) {
        // collect the links of every source of every model.
        for (ModelLinks ml : modelLinks.values()) {
            // Only fromSource is walked, so each stored link is counted once, under its source.
            for (Iterator<ArrayList<Link>> it2 = ml.fromSource.values().iterator(); it2.hasNext();) {
                ArrayList<Link> links2 = it2.next();
                links.addAll(links2);
            }
        }
    }

    /**
     * Removes the given link from the lists stored under its source and under its destination.
     *
     * @param linkToRemove the link to remove.
     */
    public void removeLink(Link linkToRemove) {
        ObjectIdentifier sourceOid = linkToRemove.getSourceId();
        // Both end models must still be held here; if either was removed, ml is null and the
        // lookup throws.
        ModelLinks ml = modelLinks.get(sourceOid.getModelId());
        ArrayList<Link> links = ml.fromSource.get(linkToRemove.getSourceId());
        // ArrayList.remove drops only the first equal link, and an emptied list stays in the map.
        if (links != null)
            links.remove(linkToRemove);

        ObjectIdentifier destOid = linkToRemove.getDestinationId();
        ml = modelLinks.get(destOid.getModelId());
        links = ml.toDestination.get(linkToRemove.getDestinationId());
        if (links != null)
            links.remove(linkToRemove);
    }

    /**
     * Used to quickly determine whether a link exists already.
     * @param sourceId source ObjectIdentifier
     * @param destId destination ObjectIdentifier
     * @param linkType type of link
     * @return true if link exists, false otherwise.
     */
    public boolean existsLink(ObjectIdentifier sourceId, ObjectIdentifier destId, byte linkType) {
        // The destination index is searched first, then the source is matched with equals.
        List<Link> links = getLinksToDestinationObject(destId, new byte[]{linkType}, null);
        if (links != null) {
            for (Link link : links) {
                if (link.getSourceId().equals(sourceId))
                    return true;
            }
        }
        return false;
    }
}

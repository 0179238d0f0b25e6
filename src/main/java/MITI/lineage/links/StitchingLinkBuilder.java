/*
 * Turns a tree of stitching results into links between matched client and supplier objects. Each
 * result's two objects are resolved to identifiers through the object cache. One or two links
 * tagged with the connection id are then added, depending on the collection type. Child matches
 * are processed the same way, so the whole tree is covered by the constructor alone.
 */
package MITI.lineage.links;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MemoryStitchableObject;

public class StitchingLinkBuilder {

    private Links links = null;
    private MIRObjectCache cache = null;
    private ObjectIdentifier connectionId = null;

    public StitchingLinkBuilder ( StitchingResult stitchResult, ObjectIdentifier connectionId, byte linkCollectionType, Links links, MIRObjectCache cache ) throws MIRException {        
        this.connectionId = connectionId;
        this.links = links;
        this.cache = cache;
        collectSameObjects(stitchResult, linkCollectionType);
    }

    private void collectSameObjects ( StitchingResult stitchResult, byte linkCollectionType ) {
        // Both objects must be MemoryStitchableObject instances, otherwise the cast throws
        // ClassCastException.
        MIRObject co = ((MemoryStitchableObject) stitchResult.getClientObject()).getObject();
        ObjectIdentifier coID = cache.getObjectIdentifier(co);

        MIRObject so = ((MemoryStitchableObject) stitchResult.getSupplierObject()).getObject();
        ObjectIdentifier soID = cache.getObjectIdentifier(so);

        // 0: supplier to client only, 1: client to supplier only, 2: both directions
        if (linkCollectionType == 0 || linkCollectionType == 2) {
            links.addLink(new Link(soID, coID, connectionId, stitchResult.getSupplierToClientLinkType()));
        }
        // Any other type value adds no link for this result but still recurses into its children.
        if (linkCollectionType == 1 || linkCollectionType == 2) {
            links.addLink(new Link(coID, soID, connectionId, stitchResult.getClientToSupplierLinkType()));
        }
        
        // Depth-first recursion: with type 2, a result with two childless children yields six
        // links.
        for (StitchingResult sr : stitchResult.getChildMatches()) {
            collectSameObjects(sr, linkCollectionType);
        }
    }
    
}

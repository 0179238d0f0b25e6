/*
 * Keeps an entity's or group's links in a hash map that is created on the first add and keyed by
 * each link itself, so MIRProfileLink equality decides duplicates. Each query returns null while
 * nothing has been added. Links get positions as they are added, and getProfileLinks returns them
 * sorted by those positions. getListAttributes walks each link's child entities to gather the
 * attribute identifiers needed for listing them.
 */
package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.util.ArrayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * MIR profile metadata - list of links.
 */
public class MIRProfileLinkList {
    /** Links. */
    private HashMap<MIRProfileLink,MIRProfileLink> links=null;
    /**
     * Adds a link to the list.
     */

    public void addLink(MIRProfileLink link) throws MIRException{
        if (links==null) links=new HashMap<MIRProfileLink,MIRProfileLink>();
        links.put(link,link);
        // Position is the map size after insertion, so it is one-based: the first link gets 1 and
        // the second gets 2. Re-adding an equal link leaves the size unchanged.
        link.setPosition(links.size());
    }
    /**
     * Get number of links.
     */

    int getCount(){
        if (links==null) return 0;
        else return links.size();
    }
    /**
     * Get the order-by, child and name attribute identifiers of the links.
     */

    AttributeIdentifier[] getListAttributes(boolean allAttributes){
        if (links==null) return null;
        HashSet<AttributeIdentifier> ret=new HashSet<AttributeIdentifier>();
        Iterator<MIRProfileLink> it=links.values().iterator();
        while (it.hasNext()){
            MIRProfileLink l=it.next();
            AttributeIdentifier att=l.getOrderBy();
            if (att!=null) ret.add(att);
            // getChildren caches its result on the link, so later calls reuse the same array.
            MIRProfileEntity[] children=l.getChildren();
            for (MIRProfileEntity entity:children){
                AttributeIdentifier[] entAtt=null;
                if (allAttributes) entAtt=entity.getAttributes();
                else entAtt=entity.getConditionAttributes();
                if (entAtt!=null) for (AttributeIdentifier a:entAtt)
                    ret.add(a);
                att=entity.getAttributeByName(MIRProfileEntity.NAME_ATTRIBUTE);
                // The child's attribute named "Name" is added only when it differs from the
                // default name identifier 174.
                if (att==null||MIRProfileEntity.DEFAULT_NAME_ATT_ID.equals(att)) continue;
                ret.add(att);
            }
        }
        // Once any link exists, the result is an array, possibly empty, never null.
        return ret.toArray(new AttributeIdentifier[ret.size()]);
    }
    /**
     * Returns the links with the specified identifier.
     */

    public MIRProfileLink[] getProfileLinks(LinkIdentifier ID){
        if (links==null) return null;
        ArrayList<MIRProfileLink> list=new ArrayList<MIRProfileLink>();
        for (MIRProfileLink l:links.keySet())
            if (l.getLinkIdentifier().equals(ID)) list.add(l);
        return (MIRProfileLink[])ArrayUtil.toArray(list, MIRProfileLink.class);
    }
    /**
     * Returns the link with the specified identifier that contains the given child.
     */

    public MIRProfileLink getProfileLink(LinkIdentifier ID,final MIRProfileEntity parent){
        if (links==null) return null;
        // Hash map iteration order is unspecified, so if several links match, any one of them may
        // be returned.
        for (MIRProfileLink l:links.keySet())
            if (l.getLinkIdentifier().equals(ID)&&l.containsChild(parent)) return l;
        return null;
    }
    /**
     * Returns the links ordered by position.
     */

    MIRProfileLink[] getProfileLinks(){
        if (links==null) return null;
        else{
            TreeSet<MIRProfileLink> ordered=new TreeSet<MIRProfileLink>(MIRProfileLink.getComparator());
            ordered.addAll(links.values());
            return ordered.toArray(new MIRProfileLink[ordered.size()]);
        }
    }
    /**
     * Get the link identifier list.
     */

    LinkIdentifier[] getLinkIdentifiers(){
        if (links==null) return null;
        // A set is used because several links can share one identifier and each should appear
        // once.
        HashSet<LinkIdentifier> identifiers=new HashSet<LinkIdentifier>();
        for (MIRProfileLink link:links.keySet())
            identifiers.add(link.getLinkIdentifier());
        return identifiers.toArray(new LinkIdentifier[identifiers.size()]);
    }
    /**
     * Whether this collection contains the provided link.
     */
    boolean exists(MIRProfileLink link){
        if (links==null) return false;
        // Lookup uses MIRProfileLink equality, which compares the identifier, owner entity, owner
        // group and supplier names, not object identity.
        return links.get(link)!=null;
    }

}

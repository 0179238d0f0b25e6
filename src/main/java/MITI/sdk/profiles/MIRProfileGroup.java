package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.server.services.common.mir.LinkIdentifier;

import java.util.Comparator;

/**
 * MIR profile metadata - group of links of an entity.
 */
public class MIRProfileGroup {
    /** Group comparator, by position. */
    private static Comparator<MIRProfileGroup> comparator=new Comparator<MIRProfileGroup>(){
        /** Comparator. */
        public int compare(MIRProfileGroup profileGroup1, MIRProfileGroup profileGroup2){
            return profileGroup1.position-profileGroup2.position;
        }

    };
    /** Group name. */
    private String name=null;
    /** Icon. */
    private String icon=null;
    /** Position in profile. */
    private int position=0;
    /** Parent entity. */
    private MIRProfileEntity owner;
    private MIRProfileLinkList childLinks;

    /**
     * Creates the profile group.
     */
    MIRProfileGroup(MIRProfileEntity owner,String name,String icon,boolean navigable){
        childLinks=new MIRProfileLinkList();
        this.owner=owner;
        this.name=name;
        this.icon=icon;
    }
    /**
     * Adds a link to the group.
     */
    public void addLink(MIRProfileLink link) throws MIRException{
        childLinks.addLink(link);
    }
    /**
     * Get group comparator.
     */
    public static Comparator<MIRProfileGroup> getComparator(){
        return comparator;
    }
    /**
     * Set the position of the group.
     */
    public void setPosition(int position){
        this.position=position;
    }
    /**
     * Get the position of the group.
     */
    public int getPosition(){
        return position;
    }
    /**
     * Returns the name of the group.
     */
    public String getName(){
        return name;
    }
    public MIRProfileEntity getOwner(){
        return owner;
    }
    public String getIcon(){
        return icon;
    }

    public MIRProfileLink getProfileLink(LinkIdentifier ID,final MIRProfileEntity parent){
        return childLinks.getProfileLink(ID,parent);
    }

    public MIRProfileLink[] getProfileLinks(){
        return childLinks.getProfileLinks();
    }

    public LinkIdentifier[] getLinks(){
        return childLinks.getLinkIdentifiers();
    }

    public MIRProfileLinkList getLinkList(){
        return childLinks;
    }

    public boolean linkExists(MIRProfileLink link){
        return childLinks.exists(link);
    }
    @Override
    public String toString(){
        return owner.getName()+"/"+name;
    }

}

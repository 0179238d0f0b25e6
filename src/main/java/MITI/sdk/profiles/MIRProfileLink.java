package MITI.sdk.profiles;

import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * MIR profile metadata - MIR model element link.
 */
public class MIRProfileLink {
    /** Link comparator, by position. */
    private static Comparator<MIRProfileLink> linkComparator=new Comparator<MIRProfileLink>(){
        /** Comparator. */
        public int compare(MIRProfileLink profileLink1, MIRProfileLink profileLink2){
            return profileLink1.position-profileLink2.position;
        }

    };
    /** Parent entity. */
    private MIRProfileEntity ownerEntity=null;
    /** Parent group. */
    private MIRProfileGroup ownerGroup=null;
    /** Link identifier. */
    private LinkIdentifier id=null;
    /** Link role name. */
    private String roleName=null;
    /** Link group name. */
    private String groupName=null;
    /** Position in profile. */
    private int position=0;
    /** Order-by attribute. */
    private AttributeIdentifier orderBy=null;
    /** Link type. */
    private byte type=(byte)0;
    /** Link targets. */
    private String[] supplierEntities=null;
    /** Cached profile entities of the link.  */
    private MIRProfileEntity[] children;

    /**
     * Get link comparator.
     */
    public static Comparator<MIRProfileLink> getComparator(){
        return linkComparator;
    }
    /**
     * Returns the link identifier.
     */
    public LinkIdentifier getLinkIdentifier(){
        return id;
    }
    /**
     * Returns the role name.
     */
    public String getRoleName(){
        return roleName;
    }
    /**
     * Returns the group name.
     */
    public String getGroupName(){
        return groupName;
    }
    /**
     * Get the position of the link.
     */
    public int getPosition(){
        return position;
    }
    /**
     * Get link path
     */
    public String getPath(){
        return id.toMPath();
    }
    /**
     * Checks whether destination type is unary property.
     */
    public boolean isDestinationUnary(){
        return id.unary();
    }
    /**
     * Get the order by property identifier.
     */
    public AttributeIdentifier getOrderBy(){
        return orderBy;
    }
    public final byte getType(){
        return type;
    }
    /**
     * Whether this is a child link (type 3).
     */
    public final boolean isChildLinkType(){
        return 3==type;
    }

    /**
     * Returns profile entities, which can be children of owner entity containing this relationship.
     */
    public MIRProfileEntity[] getAllChildren(){
        ArrayList<MIRProfileEntity> ret=new ArrayList<MIRProfileEntity>();
        MIRMetaClass clazz=MIRMetaLink.getByAssociationType(id.getAssociations()[id.getAssociations().length-1]
                .getAssociationType()).getReverse().getOwner();
        MIRMetaClass[] concreteChildren=getAllConcreteClasses(clazz);
        for (int j=0;j<concreteChildren.length;j++){
            MIRProfileEntity[] classProfileChildren=ownerEntity.getProfile().getProfileEntities(
                    concreteChildren[j].getID());
            if (classProfileChildren!=null) for (MIRProfileEntity profileEntity:classProfileChildren)
                ret.add(profileEntity);
        }
        return ret.toArray(new MIRProfileEntity[ret.size()]);
    }
    /**
     * Return link destination entities, accounting for their conditions.
     */
    public MIRProfileEntity[] getChildren(){
        if (children!=null) return children;
        ArrayList<MIRProfileEntity> ret=new ArrayList<MIRProfileEntity>();
        if (supplierEntities!=null&&supplierEntities.length>0){
            for (String childName:supplierEntities){
                MIRProfileEntity profileEntity=ownerEntity.getProfile().getProfileEntity(childName);
                if (profileEntity!=null) if (profileEntity.getCondition()==null) ret.add(profileEntity);
                else ret.add(0,profileEntity);
            }
        }else{
            MIRMetaClass clazz=MIRMetaLink.getByAssociationType(id.getAssociations()[id.getAssociations().length-1]
                    .getAssociationType()).getReverse().getOwner();
            MIRMetaClass[] concreteChildren=getAllConcreteClasses(clazz);
            for (int j=0;j<concreteChildren.length;j++){
                MIRProfileEntity[] classProfileChildren=ownerEntity.getProfile().getProfileEntities(
                        concreteChildren[j].getID());
                if (classProfileChildren!=null) for (MIRProfileEntity profileEntity:classProfileChildren)
                    ret.add(profileEntity);
            }
        }
        children=ret.toArray(new MIRProfileEntity[ret.size()]);
        return children;
    }
    /**
     * Creates the profile link.
     */
    public MIRProfileLink(LinkIdentifier id,MIRProfileEntity owner,MIRProfileGroup group,String supplierEntities){
        this.id=id;
        this.ownerEntity=owner;
        this.ownerGroup=group;
        if (supplierEntities!=null&&supplierEntities.length()>0){
            this.supplierEntities=supplierEntities.split(";");
        }
    }
    /**
     * Returns the profile entity.
     */
    public MIRProfileEntity getOwner(){
        return ownerEntity;
    }
    /**
     * Returns the profile group.
     */
    public MIRProfileGroup getOwnerGroup(){
        return ownerGroup;
    }
    /**
     * Get link requested children.
     */
    public String[] getSupplierEntities(){
        return supplierEntities;
    }

    public void setRoleName(String roleName){
        if (roleName==null) return;
        this.roleName=roleName;
    }
    /**
     * Sets this links group name (if any).
     */
    public void setGroupName(String groupName){
        if (groupName==null) return;
        this.groupName=groupName;
    }
    /**
     * Set the position of the link.
     */
    void setPosition(int position){
        this.position=position;
    }

    /**
     * Sets link type.
     */
    public void setType(boolean child){
        if (child)type=3;
    }
    public void setOrderBy(AttributeIdentifier id){
        orderBy=id;
    }

    /**
     * @param baseClass base class to get from
     * @return all classes (deep child axis) which are concrete, inclusive.
     */
    private MIRMetaClass[] getAllConcreteClasses(MIRMetaClass baseClass){
        ArrayList<MIRMetaClass> list=new ArrayList<MIRMetaClass>();
        if (!baseClass.isAbstract()) list.add(baseClass);
        for (byte i=0;i<baseClass.getChildCount();i++){
            list.addAll(Arrays.asList(getAllConcreteClasses(baseClass.getChild(i))));
        }
        return list.toArray(new MIRMetaClass[list.size()]);
    }

    @Override
    public int hashCode(){
        final int prime=31;
        int result=1;
        result=prime*result+((id==null)?0:id.hashCode());
        result=prime*result+((ownerEntity==null)?0:ownerEntity.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj){
        if (this==obj) return true;
        if (obj==null) return false;
        if (getClass()!=obj.getClass()) return false;
        MIRProfileLink other=(MIRProfileLink)obj;
        if (id==null){
            if (other.id!=null) return false;
        }else if (!id.equals(other.id)) return false;
        if (ownerEntity==null){
            if (other.ownerEntity!=null) return false;
        }else if (!ownerEntity.equals(other.ownerEntity)) return false;
        if (ownerGroup==null){
            if (other.ownerGroup!=null) return false;
        }else if (!ownerGroup.equals(other.ownerGroup)) return false;
        if (supplierEntities==null){
            if (other.supplierEntities!=null) return false;
        }else if (!Arrays.equals(supplierEntities,other.supplierEntities)) return false;
        return true;
    }
    /**
     * Determines whether given profile entity matches one of this link targets.
     */
    public boolean containsChild(MIRProfileEntity child){
        children=getChildren();
        for (MIRProfileEntity entity:children)
            if (entity.equals(child)) return true;
        return false;
    }
}

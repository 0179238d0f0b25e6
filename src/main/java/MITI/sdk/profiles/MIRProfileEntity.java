package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIR_Object;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * MIR profile metadata - MIR model general element.
 */
public class MIRProfileEntity {
    /** Standard name attribute. */
    public final static String NAME_ATTRIBUTE="Name";
    /** Default name attribute ID. */
    public final static AttributeIdentifier DEFAULT_NAME_ATT_ID=new AttributeIdentifier((short)174);
    /** Entity comparator, by position. */
    private static Comparator<MIRProfileEntity> entityComparator=new Comparator<MIRProfileEntity>(){
        /** Comparator. */
        public int compare(MIRProfileEntity profileEntity1, MIRProfileEntity profileEntity2){
            // Sorts ascending by position. Entities with equal positions compare as 0, so a
            // TreeSet built on this comparator keeps only one of them.
            return profileEntity1.position-profileEntity2.position;
        }

    };
    /** Parent profile. */
    private MIRProfile profile=null;
    /** Profile element type. */
    private short elementType=-1;
    /** Element Name. */
    private String name=null;
    /** Element Icon. */
    private String icon=null;
    /** Element attributes. */
    private TreeMap<AttributeIdentifier,MIRProfileProperty> attributes=new TreeMap<AttributeIdentifier,MIRProfileProperty>();
    /** Links. */
    MIRProfileLinkList links=null;
    /** Parent links. */
    MIRProfileLinkList parentLinks=null;
    /** Condition. */
    private Condition condition=null;
    /** Position in profile. */
    private int position=0;
    /** Element groups. */
    private HashMap<String,MIRProfileGroup> groups=null;
    /** DB id. */
    private int id;
    /**
     * Content profile and search group stay null until set, and the entity is not excluded by
     * default.
     */
    private String contentProfile=null;
    private String searchGroup;
    private boolean exclude=false;

    /**
     * Get entities comparator.
     */
    public static Comparator<MIRProfileEntity> getComparator(){
        return entityComparator;
    }
    /**
     * Get the type of the element.
     */
    public short getElementType(){
        return elementType;
    }
    /**
     * Returns the name of the profile entity.
     */
    public String getName(){
        return name;
    }
    /**
     * Returns the icon of the profile entity.
     */
    public String getIcon(){
        return icon;
    }
    /**
     * Get the conditions for the Entity.
     */
    public Condition getCondition(){
        return condition;
    }
    /**
     * Get the position of the profile entity.
     */
    public int getPosition(){
        return position;
    }
    /**
     * Returns the number of attributes.
     */
    public int getAttributeCount(){
        if (attributes==null) return 0;
        else return attributes.size();
    }
    /**
     * Returns an attribute.
     */
    public MIRProfileProperty getProfileAttribute(AttributeIdentifier ID){
        if (attributes==null) return null;
        else return attributes.get(ID);
    }
    /**
     * Returns the attributes ordered by position.
     */
    public MIRProfileProperty[] getProfileAttributes(){
        if (attributes==null) return null;
        else {
            // Properties that the property comparator ranks as equal collapse into one entry, so
            // the array can be shorter than getAttributeCount().
            TreeSet<MIRProfileProperty> ordered=new TreeSet<MIRProfileProperty>(MIRProfileProperty.getComparator());
            ordered.addAll(attributes.values());
            return ordered.toArray(new MIRProfileProperty[ordered.size()]);
        }
    }
    /**
     * Returns the number of profile links.
     */
    public int getLinkCount(){
        // links and parentLinks are created in the constructor and never reassigned in this class,
        // so the link accessors delegate without a null check.
        return links.getCount();
    }
    /**
     * Returns the link for the specified identifier and parent.
     */
    public MIRProfileLink getProfileLink(LinkIdentifier ID, final MIRProfileEntity parent){
        return links.getProfileLink(ID, parent);
    }
    /**
     * Returns the parent link for the specified identifier and entity.
     */
    public MIRProfileLink getParentProfileLink(LinkIdentifier ID, final MIRProfileEntity parent){
        return parentLinks.getProfileLink(ID, parent);
    }
    /**
     * Returns the profile links from the entity.
     */
    public MIRProfileLink[] getProfileLinks(){
        return links.getProfileLinks();
    }
    /**
     * Returns the entity profile groups ordered by position.
     */
    public MIRProfileGroup[] getProfileGroups(){
        // Returns null rather than an empty array until the first addGroup.
        if (groups==null) return null;
        TreeSet<MIRProfileGroup> ordered=new TreeSet<MIRProfileGroup>(MIRProfileGroup.getComparator());
        ordered.addAll(groups.values());
        return ordered.toArray(new MIRProfileGroup[ordered.size()]);
    }
    /**
     * Returns the parent profile links of the entity.
     */
    public MIRProfileLink[] getParentProfileLinks(){
        return parentLinks.getProfileLinks();
    }
    /**
     * Generates the profile entity.
     */
    public MIRProfileEntity(String name,short elementType,MIRProfile parent,int ID,int position){
        // attributes already exists from its declaration, but groups stays null until a group is
        // added.
        this.profile=parent;
        this.name=name;
        this.elementType=elementType;
        links=new MIRProfileLinkList();
        parentLinks=new MIRProfileLinkList();
        this.id=ID;
        this.position=position;
    }
    /**
     * Get the parent profile.
     */
    public MIRProfile getProfile(){
        return profile;
    }
    /**
     * Adds an attribute to the profile.
     */
    void addAttribute(MIRProfileProperty attribute){
        if (attributes==null) attributes=new TreeMap<AttributeIdentifier,MIRProfileProperty>();
        // Positions are 1-based: the first new identifier gets 1 and the third gets 3. Re-adding
        // an existing identifier replaces its property without growing the map, so the replacement
        // takes the current count.
        attributes.put(attribute.getAttributeIdentifier(),attribute);
        attribute.setPosition(attributes.size());
    }
    /**
     * Adds an output candidate group.
     */
    void addGroup(MIRProfileGroup group) throws MIRException{
        if (groups==null) groups=new HashMap<String,MIRProfileGroup>();
        // Groups are keyed by name, so a later group with the same name replaces the earlier one.
        groups.put(group.getName(),group);
    }
    /**
     * Get the groups for the entity.
     */
    public HashMap<String,MIRProfileGroup> getGroups(){
        return groups;
    }
    /**
     * Adds a link to the profile.
     */
    public void addLink(MIRProfileLink link) throws MIRException{
        links.addLink(link);
    }
    /**
     * Adds a parent link to the profile.
     * 
     * Applies to links whose identifiers can be reversed. The reversed link is
     * owned by this entity and points back to the original link owner.
     */
    void addParentLink(MIRProfileLink link) throws MIRException{
        // Links whose identifier has no reverse form are ignored and produce no parent link.
        LinkIdentifier reversedLink=link.getLinkIdentifier().reverseLink();
        if (reversedLink==null) return;
        // The reversed link is owned by this entity, keeps the original owner group, and carries
        // the original owner's name.
        MIRProfileLink parentLink=new MIRProfileLink(reversedLink,this,link.getOwnerGroup(),link.getOwner().getName());
        parentLink.setPosition(parentLinks.getCount());
        parentLinks.addLink(parentLink);
    }
    /**
     * Set the conditions for the Entity.
     */
    public void setCondition(Condition condition){
        this.condition=condition;
    }
    /**
     * Set the entity's icon.
     */
    public void setIcon(String icon){
        // A null or empty icon is ignored and leaves the previous icon in place.
        if (icon==null||icon.length()==0) return;
        this.icon=icon;
    }
    /**
     * Returns the property for the given attribute identifier.
     */
    MIRProfileProperty getProfileProperty(AttributeIdentifier ID){
        if (attributes!=null) return attributes.get(ID);
        else return null;
    }
    /**
     * Get the list of the attribute identifiers.
     */
    AttributeIdentifier[] getAttributes(){
        // Union of the entity's own attribute identifiers and those used by the condition, with
        // duplicates removed and order unspecified.
        HashSet<AttributeIdentifier> ret=new HashSet<AttributeIdentifier>();
        if (attributes!=null) ret.addAll(attributes.keySet());
        if (condition!=null) ret.addAll(Arrays.asList(condition.listAttributes()));
        // Returns null rather than an empty array when neither source yields an identifier.
        if (ret.size()==0) return null;
        return ret.toArray(new AttributeIdentifier[ret.size()]);
    }
    /**
     * Get the link identifiers for the entity.
     */
    public LinkIdentifier[] getLinks(boolean parentsOnly){
        if (parentsOnly) return parentLinks.getLinkIdentifiers();
        else return links.getLinkIdentifiers();
    }
    /**
     * Get the list attribute identifiers of the link or parent link children.
     */
    public AttributeIdentifier[] getListAttributes(boolean allAttributes,boolean parent){
        if (parent) return parentLinks.getListAttributes(allAttributes);
        return links.getListAttributes(allAttributes);
    }
    public AttributeIdentifier getAttributeByName(String name){
        // Linear scan in identifier order that returns the first property with this name, or null
        // if none has it.
        Iterator<AttributeIdentifier> it=attributes.keySet().iterator();
        while (it.hasNext()){
            AttributeIdentifier att=it.next();
            if (attributes.get(att).getName().equals(name)) return att;
        }
        return null;
    }
    /**
     * Get the list of the condition attribute identifiers.
     */
    public AttributeIdentifier[] getConditionAttributes(){
        if (condition==null) return null;
        return condition.listAttributes();
    }
    /**
     * Applies the condition (if available) to element attributes.
     */
    public boolean matchCondition(AttributeValue[] values){
        // An entity without a condition matches every value set.
        if (condition==null) return true;
        return condition.match(values);
    }
    /**
     * Returns entity name.
     */
    @Override
    public String toString(){
        return name;
    }
    @Override
    public boolean equals(Object object){
        // Equality needs the same profile instance and an equal name. Element type, condition and
        // position are not compared.
        if (object instanceof MIRProfileEntity) return profile==((MIRProfileEntity)object).profile
                &&name.equals(((MIRProfileEntity)object).getName());
        return false;
    }
    @Override
    public int hashCode(){
        // Hash is the element type, XORed with the hash of the condition's MPath when a condition
        // is set.
        if (getCondition()!=null) return getElementType()^getCondition().toMPath().hashCode();
        return getElementType();
    }
    /**
     * Whether the element type is a classifier.
     */
    public boolean isClassifier(){
        return MIR_Object.isInstanceOf(elementType,(short)75);
    }
    /**
     * Whether the element type is a report item.
     */
    public boolean isReportItem(){
        return MIR_Object.isInstanceOf(elementType,(short)124);
    }
    /**
     * Whether the element type is a feature.
     */
    public boolean isFeature(){
        return MIR_Object.isInstanceOf(elementType,(short)77);
    }
    /**
     * Whether the element type is a data package.
     */
    public boolean isDataPackage(){
        return MIR_Object.isInstanceOf(elementType,(short)141);
    }
    /**
     * Whether the element type is a directory content.
     */
    public boolean isDirectoryContent(){
        return MIR_Object.isInstanceOf(elementType,(short)159);
    }
    /**
     * Gets the links.
     */
    public MIRProfileLinkList getProfileLinkList(){
        // Returns the live list, so links added through it belong to this entity.
        return links;
    }
    /**
     * Whether the profile entity is the repository root.
     */
    public boolean isRoot(){
        return MIR_Object.isInstanceOf(elementType,(short)218);
    }
    /**
     * Returns the DB id of the profile entity.
     */
    public int getId(){
        return id;
    }
    public boolean linkExists(MIRProfileLink link){
        // Membership is decided by the link's equals and hashCode, not by identity.
        return links.exists(link);
    }
    public int getGroupCount(){
        if (groups==null) return 0;
        return groups.size();
    }
    public String getContentProfile(){
        return contentProfile;
    }
    public void setContentProfile(String contentProfile){
        this.contentProfile=contentProfile;
    }
    public MIRProfileLink[] getProfileLinks(LinkIdentifier linkId){
        return links.getProfileLinks(linkId);
    }
    public void setSearchGroup(String searchGroup){
        this.searchGroup=searchGroup;
    }
    public String getSearchGroup(){
        return searchGroup;
    }
    public void setExcluded(boolean exclude){
        this.exclude=exclude;
    }
    public boolean isExcluded(){
        return exclude;
    }
}

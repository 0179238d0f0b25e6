package MITI.sdk.profiles;

import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRMetaAttribute;
import MITI.server.services.common.mir.AttributeIdentifier;

import java.util.Comparator;

/**
 * MIR profile metadata - MIR model element property.
 */
public class MIRProfileProperty {
    /** Property list comparator. */
    private static Comparator<MIRProfileProperty> propertyComparator=new Comparator<MIRProfileProperty>(){
        /** Comparator. */
        public int compare(MIRProfileProperty profileProperty1, MIRProfileProperty profileProperty2){
            return profileProperty1.position-profileProperty2.position;
        }

    };
    /** Parent entity. */
    private MIRProfileEntity owner=null;
    /** Attribute identifier. */
    private AttributeIdentifier id=null;
    /** Attribute name. */
    private String name=null;
    /** Position in profile. */
    private int position=0;

    /**
     * Get property comparator.
     */
    public static Comparator<MIRProfileProperty> getComparator(){
        return propertyComparator;
    }
    /**
     * Returns the identifier of the property.
     */
    public AttributeIdentifier getAttributeIdentifier(){
        return id;
    }
    /**
     * Returns the name of the property.
     */
    public String getName(){
        return name;
    }
    /**
     * Get the position of the attribute.
     */
    public int getPosition(){
        return position;
    }
    /**
     * Returns attribute data type
     */
    public byte getDataType(){
        MIRMetaAttribute metaAttribute=MIRMetaAttribute.getByAttributeType(id.getType());
        if (metaAttribute!=null) return metaAttribute.getType();
        return 5;
    }
    /**
     * Returns attribute default value
     */
    public String getDefaultValue(){
        MIRMetaAttribute metaAttribute=MIRMetaAttribute.getByAttributeType(id.getType());
        if (metaAttribute!=null) return metaAttribute.getDefaultStringValue(false);
        return "";
    }
    /**
     * Returns possible values of the attribute, if the list is constrained
     */
    public String[] getPossibleValues(){
        MIRMetaAttribute metaAttribute=MIRMetaAttribute.getByAttributeType(id.getType());
        if (metaAttribute!=null) return metaAttribute.getPossibleStringValues(false);
        return new String[0];
    }
    /**
     * Get attribute path
     */
    public String getPath(){
        return id.toMPath();
    }
    /**
     * Generates the profile property.
     */
    public MIRProfileProperty(AttributeIdentifier id,MIRProfileEntity owner){
        this.id=id;
        if (!id._isUdp()) name=MIRAttributeType.toString(id.getType());
        else name=id.getName();
        this.owner=owner;
        owner.addAttribute(this);
    }
    /**
     * Get the parent profile entity.
     */
    MIRProfileEntity getOwner(){
        return owner;
    }
    /**
     * Set the name of the attribute.
     */
    public void setName(String name){
        if (name==null||name.length()==0) return;
        this.name=name;
    }
    /**
     * Set the position of the attribute.
     */
    public void setPosition(int position){
        this.position=position;
    }
}

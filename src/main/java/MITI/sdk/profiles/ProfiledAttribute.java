/*
 * Wraps one attribute of a profiled object for display and editing, copying the name, value, value
 * type, allowed values, description and read-only flag out of an AttributeValue. The source value
 * itself is kept as the identifier, so type and UDP checks delegate to it, while the copied fields
 * can be changed on their own. Equality and hashing go by name and type, so collections treat two
 * wrappers of the same attribute as one.
 */
package MITI.sdk.profiles;

import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;

public class ProfiledAttribute
{
    private   String name;
    protected AttributeIdentifier id;
    private   String value;
    private   String valueType;			
    private   String[] possibleValues;
    private   int profilePosition;
    private   boolean readOnly;
    private   String displayName;
    private   String udpDescription;

    /**
     * Display name is taken from the source name once, here; later calls to setAttributeValue
     * refresh the name but leave the display name and profile position alone.
     */
    public ProfiledAttribute( AttributeValue attrValue ) {
        name = null;
        id = null;
        value = null;
        valueType = null;
        possibleValues = null;
        profilePosition = 0;
        readOnly = true;
        udpDescription = null;
        setAttributeValue( attrValue );
        displayName = attrValue.getName();
    }

    public void setAttributeValue( AttributeValue attrValue ) {
        name = attrValue.getName();
        // The AttributeValue itself serves as the identifier, so getType and isUdp read from that
        // object rather than from copied fields.
        this.id = attrValue;
        valueType = attrValue.getValueType();
        value = attrValue.getValue();
        possibleValues = attrValue.getPossibleValues();
        udpDescription = attrValue.getUdpDescription();
        this.readOnly =  attrValue._isReadOnly();
    }

    /**
     * Copies field by field; the possibleValues array and the identifier are shared with the
     * source, not duplicated.
     */
    public ProfiledAttribute( ProfiledAttribute attributeToCopy )
    {
        name = attributeToCopy.name;
        displayName = attributeToCopy.displayName;
        possibleValues = attributeToCopy.possibleValues;
        profilePosition = attributeToCopy.profilePosition;
        readOnly = attributeToCopy.readOnly;

        id = attributeToCopy.id;
        value = attributeToCopy.value;
        valueType = attributeToCopy.valueType;
        udpDescription = attributeToCopy.udpDescription;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String s)
    {
        name = s;
    }

    public AttributeIdentifier getId()
    {
        return id;
    }

    public short getType()
    {
        return id.getType();
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String s)
    {
        value = s;
    }

    public String getValueType()
    {
        return valueType;
    }

    public void setValueType(String s)
    {
        valueType = s;
    }

    public String[] getPossibleValues()
    {
        return possibleValues;
    }

    public void setPossibleValues(String[] as)
    {
        possibleValues = as;
    }

    public int getProfilePosition()
    {
        return profilePosition;
    }

    public void setProfilePosition(int i)
    {
        profilePosition = i;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean flag)
    {
        readOnly = flag;
    }

    public String getUdpDescription()
    {
        return udpDescription;
    }

    public void setUdpDescription(String s)
    {
        udpDescription = s;
    }

    public boolean isUdp() {
        return id._isUdp();
    }

    /**
     * Two attributes are equal when type and name match, whatever their value or display name.
     */
    public boolean equals(Object o)
    {
        if(o instanceof ProfiledAttribute)
        {
            ProfiledAttribute attribute = (ProfiledAttribute)o;
            return getType() == attribute.getType() && name.equals(attribute.name);
        } else
        {
            return false;
        }
    }

    /**
     * Hashes only the name, which stays consistent with equals because equal attributes always
     * share a name.
     */
    public int hashCode()
    {
        return name.hashCode();
    }
    
    public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String toString() {
		return "[displayName=" + displayName + ", " + " value=" + value + "]";
	}
}

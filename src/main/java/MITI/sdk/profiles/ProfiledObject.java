/*
 * Wraps a ProfiledObjectDefinition together with display and link data: an icon name, a link
 * identifier and type, association display and group names, a profile position, a data position,
 * an empty flag and an entity name. Equality requires equal link identifiers and then equal
 * definitions, while hashing and ordering depend only on the definition, so objects that differ
 * only in link data have the same hash and sort together. The copy constructor builds a fresh
 * definition but shares the attribute collection and every reference-typed field.
 */
package MITI.sdk.profiles;

import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;

public class ProfiledObject implements Comparable<ProfiledObject>
{
    private ProfiledObjectDefinition objectDefinition;
    private String iconName;
    private LinkIdentifier linkId;
    private byte linkType;
    private String associationDisplayName;
    private String associationGroupName;
    private int profilePosition;
    private AttributeValue dataPosition;
    private boolean empty;
    private String entityName;

    public ProfiledObject() {
        objectDefinition = new ProfiledObjectDefinition();
        iconName = null;
        linkId = null;
        // The link type starts at -1, and the other references start at null.
        linkType = -1;
        associationDisplayName = null;
        associationGroupName = null;
        profilePosition = 0;
        dataPosition = null;
        empty = false;
        entityName = null;
    }

    /**
     * Copies only the six definition fields set below; any other state the definition holds keeps
     * the default given by its constructor.
     */
    public ProfiledObject(ProfiledObject toCopy) {
        objectDefinition = new ProfiledObjectDefinition();
        objectDefinition.setModelId(toCopy.getObjectDefinition().getModelId());
        objectDefinition.setObjectId(toCopy.getObjectDefinition().getObjectId());
        objectDefinition.setObjectName(toCopy.getObjectDefinition().getObjectName());
        objectDefinition.setGroupName(toCopy.getObjectDefinition().getGroupName());
        objectDefinition.setObjectType(toCopy.getObjectDefinition().getObjectType());
        // the attributes are shared, not deep-copied
        objectDefinition.setAttributes(toCopy.getObjectDefinition().getAttributes());
        entityName = toCopy.entityName;
        iconName = toCopy.iconName;
        // The link identifier and data position are copied by reference, so the two objects point
        // at the same instances.
        linkId = toCopy.linkId;
        linkType = toCopy.linkType;
        associationDisplayName = toCopy.associationDisplayName;
        associationGroupName = toCopy.associationGroupName;
        profilePosition = toCopy.profilePosition;
        dataPosition = toCopy.dataPosition;
        empty = toCopy.empty;
    }

    public ProfiledObjectDefinition getObjectDefinition()
    {
        return objectDefinition;
    }

    public void setObjectDefinition(ProfiledObjectDefinition objectDefinition) {
        this.objectDefinition = objectDefinition;
    }

    public String getIconName()
    {
        return iconName;
    }

    public void setIconName(String s)
    {
        iconName = s;
    }

    public LinkIdentifier getLinkId()
    {
        return linkId;
    }

    public void setLinkId(LinkIdentifier linkId)
    {
        this.linkId = linkId;
    }

    public byte getLinkType()
    {
        return linkType;
    }

    public void setLinkType(byte b)
    {
        linkType = b;
    }

    public String getAssociationDisplayName()
    {
        return associationDisplayName;
    }

    public void setAssociationDisplayName(String s)
    {
        associationDisplayName = s;
    }

    public String getAssociationGroupName() { return associationGroupName; }
    
    public void setAssociationGroupName(String name) { this.associationGroupName = name; }

    public int getProfilePosition()
    {
        return profilePosition;
    }

    public void setProfilePosition(int i)
    {
        profilePosition = i;
    }

    public AttributeValue getDataPosition()
    {
        return dataPosition;
    }

    public void setDataPosition(AttributeValue dataPosition)
    {
        this.dataPosition = dataPosition;
    }

    public boolean isEmpty()
    {
        return empty;
    }

    public void setEmpty(boolean b)
    {
        empty = b;
    }

    public boolean equals(Object o)
    {
        if(o instanceof ProfiledObject)
        {
            ProfiledObject other = (ProfiledObject)o;
            
            // Two objects that both have a null link identifier fall through to the definition
            // comparison.
            if (linkId == null && other.linkId != null) return false; 
            if ( linkId!=null && !linkId.equals(other.linkId))
            {
                return false;
            } else
            {
                return objectDefinition.equals(other.objectDefinition);
            }
        } else
        {
            return false;
        }
    }

	/**
	 * When the model id is 0, only the object name is hashed, so objects with that name share a
	 * bucket whatever their other fields hold.
	 */
	public int hashCode() {
		if (objectDefinition.getModelId() == 0 ) {
			return objectDefinition.getObjectName().hashCode();
		} else {
			return objectDefinition.hashCode();
		}
	}

    public String toString()
    {
        return objectDefinition.toString();
    }

    public void setEntityName(String entityName)
    {
        this.entityName = entityName;
    }

    public String getEntityName()
    {
        return entityName;
    }

    /**
     * Ordering is taken from the definition alone; link and display fields play no part in it.
     */
    public int compareTo(ProfiledObject other)
    {
        return objectDefinition.compareTo(other.getObjectDefinition());
    }
}

package MITI.server.services.common.mir;

import java.util.Objects;

/**
 * An object definition as a profile shows it: an object, or a group of one of its
 * entity's groups (the group shares the ids of its owner object and has a group name).
 */
public class ProfiledObjectDefinition extends ObjectDefinition
{
	private String groupName;

	public ProfiledObjectDefinition()
	{
	}

	public ProfiledObjectDefinition(ObjectIdentifier objectId)
	{
		super(objectId);
		if (objectId instanceof ProfiledObjectDefinition)
			groupName = ((ProfiledObjectDefinition)objectId).groupName;
	}

	public ProfiledObjectDefinition(ProfiledObjectDefinition toCopy)
	{
		this((ObjectIdentifier)toCopy);
	}

	public ProfiledObjectDefinition(ObjectIdentifier objectId, short objectType)
	{
		super(objectId, objectType);
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	/** Two profiled definitions are equal when their ids and group names are. */
	public boolean equals(Object obj)
	{
		if (obj instanceof ProfiledObjectDefinition && !Objects.equals(groupName, ((ProfiledObjectDefinition)obj).groupName))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		return super.hashCode();
	}
}

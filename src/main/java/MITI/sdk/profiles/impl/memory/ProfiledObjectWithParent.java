/*
 * Pairs a profiled object with its parent so that pairs sort by the object alone, while the parent
 * is simply carried along.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.sdk.profiles.ProfiledObject;

public class ProfiledObjectWithParent implements Comparable<ProfiledObjectWithParent>
{
	private ProfiledObject object;
	private ProfiledObject parent;
	
	public ProfiledObjectWithParent(ProfiledObject object, ProfiledObject parent)
	{
		this.object = object;
		this.parent = parent;
	}
	
	public ProfiledObject getObject()
	{
		return object;
	}
	
	public ProfiledObject getParent()
	{
		return parent;
	}

	@Override
	public int compareTo(ProfiledObjectWithParent o)
	{
		// Ordering ignores the parent, so two pairs with equal objects but different parents
		// compare as equal.
		return object.compareTo(o.getObject());
	}
}

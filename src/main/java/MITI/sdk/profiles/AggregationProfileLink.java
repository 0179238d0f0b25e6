package MITI.sdk.profiles;

/**
 * A link from a parent to a child in the profile tree.
 */
public class AggregationProfileLink extends ProfileLink
{
	private MIRProfileLink profileLink;
	private String groupName;

	/**
	 * @param parent the parent object
	 * @param child the child object
	 * @param profileLink the profile link leading to the child, or null
	 * @param groupName the group of the child, or null
	 */
	public AggregationProfileLink(ProfiledObject parent, ProfiledObject child, MIRProfileLink profileLink, String groupName)
	{
		super(parent, child, LINK_TYPE.AGGREGATION);
		this.profileLink = profileLink;
		this.groupName = groupName;
	}

	public MIRProfileLink getProfileLink()
	{
		return profileLink;
	}

	public String getGroupName()
	{
		return groupName;
	}
}

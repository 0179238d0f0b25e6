package MITI.sdk.profiles;

/**
 * A reference link between two objects of the profile tree.
 */
public class ReferenceProfileLink extends ProfileLink
{
	private MIRProfileLink profileLink;

	/**
	 * @param source the source object
	 * @param destination the destination object
	 * @param profileLink the profile link of the reference, or null
	 */
	public ReferenceProfileLink(ProfiledObject source, ProfiledObject destination, MIRProfileLink profileLink)
	{
		super(source, destination, LINK_TYPE.REFERENCE);
		this.profileLink = profileLink;
	}

	public MIRProfileLink getProfileLink()
	{
		return profileLink;
	}
}

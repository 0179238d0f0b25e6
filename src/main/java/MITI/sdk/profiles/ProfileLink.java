package MITI.sdk.profiles;

/**
 * A link between two profiled objects, as returned by the iterators of a Profiler.
 */
public class ProfileLink
{
	/**
	 * The kinds of links
	 */
	public enum LINK_TYPE
	{
		AGGREGATION,
		REFERENCE,
		SEMANTIC_LINK,
		DATA_LINEAGE,
		CONTROL_LINEAGE,
		STITCHING
	}

	private ProfiledObject sourceNode;
	private ProfiledObject destinationNode;
	private LINK_TYPE linkType;

	/**
	 * @param source the source object
	 * @param destination the destination object
	 * @param linkType the type of link
	 */
	public ProfileLink(ProfiledObject source, ProfiledObject destination, LINK_TYPE linkType)
	{
		this.sourceNode = source;
		this.destinationNode = destination;
		this.linkType = linkType;
	}

	public ProfiledObject getSourceNode()
	{
		return sourceNode;
	}

	public ProfiledObject getDestinationNode()
	{
		return destinationNode;
	}

	public LINK_TYPE getLinkType()
	{
		return linkType;
	}
}

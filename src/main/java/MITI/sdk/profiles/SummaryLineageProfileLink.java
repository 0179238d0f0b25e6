package MITI.sdk.profiles;

import java.util.Collections;
import java.util.List;

/**
 * A data lineage link built from a summary map.
 */
public class SummaryLineageProfileLink extends LineageProfileLink
{
	private String runtimePath;
	private String decorations;

	/**
	 * @param source the source object
	 * @param destination the destination object
	 * @param operations the operations of the summary maps, copied
	 * @param operationDescriptions the descriptions of the summary maps, copied
	 */
	public SummaryLineageProfileLink(ProfiledObject source, ProfiledObject destination, List<String> operations,
									 List<String> operationDescriptions)
	{
		super(source, destination, operations, operationDescriptions, Collections.<String>emptyList(),
			  Collections.<String>emptyList(), LINK_TYPE.DATA_LINEAGE);
	}

	public String getRuntimePath()
	{
		return runtimePath;
	}

	public void setRuntimePath(String runtimePath)
	{
		this.runtimePath = runtimePath;
	}

	public String getDecorations()
	{
		return decorations;
	}

	public void setDecorations(String decorations)
	{
		this.decorations = decorations;
	}
}

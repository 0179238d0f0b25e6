package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.MIRContent;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.server.services.common.mir.ProfiledObjectDefinition;

import java.util.NoSuchElementException;

/**
 * Iterates over the tree of a directory structure model and registers each of its contents with the
 * multi-model iterator, which iterates over their models afterwards.
 */
public class DirectoryStructureTreeIterator extends SimpleTreeIterator
{
	private MultiModelIterator multiModelIterator;

	public DirectoryStructureTreeIterator(MultiModelIterator multiModelIterator, ProfilerImpl profiler, ProfiledObject root)
			throws MIRException
	{
		super(profiler, null, root);
		this.multiModelIterator = multiModelIterator;
	}

	@Override
	public ProfileLink next()
	{
		ProfileLink link = super.next();
		ProfiledObject node = link.getDestinationNode();
		ProfiledObjectDefinition definition = node.getObjectDefinition();
		if (link.getLinkType() == ProfileLink.LINK_TYPE.AGGREGATION && definition.getGroupName() == null
				&& definition.isInstanceOf((short) 159))
		{
			try
			{
				// the model of the content is shown under the content
				multiModelIterator.addDirectoryContent((MIRContent) profiler.getMIRObject(definition), node, node);
			}
			catch (MIRException e)
			{
				MIRSDK.EXCEPTION.log(e, e.getMessage());
				throw new NoSuchElementException(e.getMessage());
			}
		}
		return link;
	}
}

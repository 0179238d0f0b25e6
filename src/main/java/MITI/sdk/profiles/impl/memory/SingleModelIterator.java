package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.profiles.ProfiledObject;

/**
 * Iterates over the tree of an object of one model, then over the lineage links between the objects of that tree.
 */
public class SingleModelIterator extends QueuedIterators
{
	public SingleModelIterator(ProfilerImpl profiler, ProfiledObject start) throws MIRException
	{
		SimpleTreeIterator treeIterator = new SimpleTreeIterator(profiler, profiler.getParent(start), start);
		addIterator(treeIterator);
		// the tree iterator fills its object ids as it goes, before the link iterator uses them
		addIterator(new SimpleLinkIterator(profiler, start, treeIterator.getObjectIds()));
	}
}

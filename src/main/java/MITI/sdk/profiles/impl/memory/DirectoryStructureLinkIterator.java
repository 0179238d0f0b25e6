package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.profiles.ProfiledObject;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.TreeSet;

/**
 * The link iterator of a directory structure model; its completion tells the multi-model iterator
 * that all the contents are known.
 */
public class DirectoryStructureLinkIterator extends SimpleLinkIterator
{
	public DirectoryStructureLinkIterator(ProfilerImpl profiler, ProfiledObject root, TreeSet<ObjectIdentifier> objectIds)
			throws MIRException
	{
		super(profiler, root, objectIds);
	}
}

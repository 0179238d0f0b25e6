/*
 * Walks a model's profile tree like its SimpleTreeIterator parent, but declines to descend into
 * objects that belong to a stitched store connection. isProcessChildren resolves each child's
 * connection and compares its name against the two name sets given at construction.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.profiles.ProfiledObject;

import java.util.Collection;
import java.util.Set;

public class DirectoryContentTreeIterator extends SimpleTreeIterator
{
	/**
	 * Constructor
	 * 
	 * @param profiler
	 * @param root
	 * @param object
	 */
	public DirectoryContentTreeIterator(ProfilerImpl profiler,
									ProfiledObject root, 
									ProfiledObject object,
									MIRContent dirContent,
									Collection<String> sourceStitchingNames,
									Set<String> externalConnections) throws MIRException
	{
		super (profiler, root, object);
		this.sourceStitchingNames = sourceStitchingNames;
		this.externalConnections = externalConnections;
	}
	
	/**
	 * Java runs these null initializers before the constructor body, so the assignments made in
	 * the constructor are not overwritten.
	 */
	private Collection<String> sourceStitchingNames = null;
	
	private Set<String> externalConnections = null;
	
	// children of stitched, non external connections are not walked
	@Override
	protected boolean isProcessChildren(ProfiledObject parent,
									ProfiledObject rootChild) throws MIRException
	{
		short objType = rootChild.getObjectDefinition().getObjectType ();
		MIRObject mirObject = profiler.getMIRObject(rootChild.getObjectDefinition());
		
		MIRStoreConnection conn = null;
		
		// An object of type 216 is cast directly as the connection; any other object has its
		// connection looked up through Util, which may yield null.
		if (objType == 216)
			conn = (MIRStoreConnection) mirObject;
		else
		{
			conn = Util.getStoreConnection(mirObject);
		}
		
		if (conn != null)
		{
			// A name present in both sets is still walked; only stitched names absent from
			// externalConnections prune.
			if (sourceStitchingNames.contains(Util.getStoreConnectionName(conn)) && 
					!externalConnections.contains(Util.getStoreConnectionName(conn)))
			{
				return false;
			}
		}
		
		// Objects outside any store connection are always walked.
		return true;
	}

}

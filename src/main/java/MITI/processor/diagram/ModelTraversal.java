/*
 * Walks MIR objects and stores each visited one in an ObjectCache under the identifier the MIX
 * cache gives it; the pre and post hooks do nothing.
 */
package MITI.processor.diagram;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.mir.ObjectIdentifier;

public class ModelTraversal implements MIR_Object.MIRTraversalOperation {
	private ObjectCache cache;
	private MIRMixCache mixCache;

	public ModelTraversal(ObjectCache cache, MIRMixCache mixCache) {
		this.cache = cache;
		this.mixCache = mixCache;
	}

	/**
	 * Always returns true; an object whose identifier comes back null is dropped by
	 * ObjectCache.put.
	 */
	public boolean traverse(MIRObject mirTo) throws MIRException {
		ObjectIdentifier oi = mixCache.getObjectIdentifier(mirTo);
		cache.put(oi, mirTo);
		return true;
	}
	
	public void pre_process(MIRObject mirFrom, boolean trueFrom) throws MIRException {
	}
	
	public void post_process(MIRObject mirTo) throws MIRException {
	}
}

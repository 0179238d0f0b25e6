package MITI.stitching.memory.nativeid;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRSystemPackage;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.base.nativeid.NativeIdProcessor;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;
import java.util.TreeMap;

/**
 * A wrapper class for stitching {@link MIRStoreConnection MIR_STORE_CONNECTION} objects with {@link MIRStoreModel MIR_STORE_MODELS}.
 */
public abstract class Model<T extends MIRSystemPackage> extends  MirStitchableObject<T> 
{
	/**
	 * The constructor of the  class.
	 * @param mirsp The new {@link MIRStoreConnection MIR_STORE_CONNECTION} or a {@link MIRStoreModel MIR_STORE_MODELS} object.
	 */
	protected Model(T mirsp)
	{
		super(mirsp);
	}

	/**
	 * Returns a Collection of Model's children (Elements or {@link MIRConnectionFeature MIR_CONNECTION_FEATURES}). Implemented in Model's subclasses 
	 * @return A Collection of Model's children.
	 * @throws MIRException
	 */
	public abstract Collection<Element> listChildren() throws MIRException;

	/**
	 * Stitches the model with other model.
	 * @param other The second model for stitching.
	 * @param rule The stitching rule used to select the native id processor.
	 * @return A StitchingResult object.
	 * @throws MIRException
	 */
	public StitchingResult stitch(Model<?> other, StitchingRule rule) throws MIRException
	{		
		StitchingResult mr = new StitchingResult(this, other);
		Collection <Element> list = listChildren();
		Collection <Element> otherList = other.listChildren();
		TreeMap<String, Element> map = new TreeMap<String, Element>();
		for (Element e : otherList)
		{
			if (e.getNativeId() != null && e.getNativeId().length() > 0)
			{
				map.put(e.getNativeId(), e);
			}
		}
		NativeIdProcessor nip = NativeIdProcessor.getByName(rule);
		for (Element e : list)
		{
			String key  = e.getNativeId();
			if (nip != null)
			{
				key = nip.processNativeId(key);
			}
			Element oe = key != null ? map.get(key) : null;
			if (oe != null)
			{
				StitchingResult sr = e.stitch(oe);
				mr.getChildMatches().add(sr);
			}
			else
			{
				mr.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(e.getPath(null));
			}
		}
		return mr;
	}
}

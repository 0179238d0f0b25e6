package MITI.stitching.memory.nativeid;

import MITI.MIRException;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.server.services.common.SessionHandle;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

/**
 * A wrapper class for stitching {@link MIRElement MIR_ELEMENT} objects with {@link MIRElement MIR_ELEMENTS}.
 */
public class Element extends MirStitchableObject<MIRElement>
{
	/**
	 * The constructor of the class.
	 * @param element The MIR element of the MIR Connection.
	 */
	public Element(MIRElement element)
	{
		super(element);
	}
	
	/**
	 * Gets the native id of this element.
	 * @return The native id of this element.
	 */
	public String getNativeId()
	{
		// 317: connection element
		if (object.isInstanceOf((short) 317))
		{
			MIRConnectionElement ce = (MIRConnectionElement)object;
			return ce.getExternalId();
		}
		// 329: connection feature
		else if (object.isInstanceOf((short) 329))
		{
			MIRConnectionFeature cf = (MIRConnectionFeature)object;
			return cf.getExternalId();
		}
		return object.getNativeId();
	}
	
	/**
	 * Returns the Element path.
	 * @param session A {@link SessionHandle} for connecting to the MIR repository.
	 */
	@Override
	public String getPath(SessionHandle session) 
	{
		// For a connection element, the path is that of the client element of the element map it
		// supplies. It falls back to its own path when there is no map or no client.
		if (object.isInstanceOf((short) 317))
		{
			MIRElementMap em = object.getSupplierOfElementMap(null);
			if (em != null)
			{
				MIRElement bo = em.getClientElement();
				if (bo != null)
				{
					return bo.getPath();
				}
			}
		}
		return object.getPath();
	}
	
	/**
	 * Returns null when the object is none of the kinds below. Hierarchies and levels resolve
	 * through each level's default level attribute to its dimension attribute.
	 */
	private List<Element> getExtraObjects()
	{
		if (object instanceof MIRHierarchy)
		{
			List<MIRLevel> levels = new ArrayList<MIRLevel>();
			MIRHierarchy h = (MIRHierarchy) object;
			// The association set is walked in its own order, so level order follows it.
			for(MIRHierarchyLevelAssociation hla : (SortedSet<MIRHierarchyLevelAssociation>) (SortedSet) h.getHierarchyLevelAssociations())
			{
				levels.add(hla.getLevel());
			}
			return getLevelAttributes(levels);
		}
		else if (object instanceof MIRLevel)
		{
			List<MIRLevel> levels = new ArrayList<MIRLevel>();
			MIRLevel l = (MIRLevel) object;
			levels.add(l);
			return getLevelAttributes(levels);
		}
		else if (object instanceof MIRLevelAttribute)
		{
			List<MIRLevelAttribute> attributes = new ArrayList<MIRLevelAttribute>();
			attributes.add((MIRLevelAttribute)object);
			return getDimensionAttributes(attributes);
		}
		else if (object instanceof MIRCondition && object.getParent() instanceof MIRFilter)
		{
			List<Element> list = new ArrayList<Element>();
			list.add(new Element((MIRFilter)object.getParent()));
			return list;
		}
		return null;
	}
	
	/**
	 * Dimension Attributes are synonyms of MIRLevelAttributes.
	 */
	private List<Element> getDimensionAttributes(List<MIRLevelAttribute> levels)
	{
		List<Element> dimAttr = new ArrayList<Element>();
		for (MIRLevelAttribute l : levels)
		{
			dimAttr.add(new Element(l.getDimensionAttribute()));
		}
		return dimAttr;
	}
	
	private List<Element> getLevelAttributes(List<MIRLevel> levels)
	{
		List<MIRLevelAttribute> attributes = new ArrayList<MIRLevelAttribute>();
		for (MIRLevel l : levels)
		{
			// Levels without a default attribute are skipped, so the result may be shorter than
			// the level list, or empty.
			MIRLevelAttribute la = l.getDefaultLevelAttribute();
			if (la != null)
			{
				attributes.add(la);
			}
		}
		return getDimensionAttributes(attributes);
	}
	
	/**
	 * Stitches this element with another element.
	 * @param other The second element to stitch.
	 * @throws MIRException
	 */
	public StitchingResult stitch(Element other) throws MIRException
	{
		// The extra objects are taken from the other element, not from this one. When there are
		// none (null or empty), this element is paired with the other element directly.
		List<Element> others = other.getExtraObjects();
		if (others != null && !others.isEmpty())
		{
			// The first pairing becomes the returned result, and every later pairing is added as
			// its child match. The result therefore pairs this element with the first extra
			// object, never with the other element itself.
			StitchingResult srr = null;
			for (Element o : others)
			{
				StitchingResult sr = new StitchingResult(this, o);
				if (srr == null)
				{
					srr = sr;
				}
				else 
				{
					srr.getChildMatches().add(sr);
				}
			}
			return srr;
		}
		else
		{
			return new StitchingResult(this, other);
		}
	}
}

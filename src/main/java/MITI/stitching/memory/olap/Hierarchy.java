package MITI.stitching.memory.olap;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A wrapper class for stitching {@link MIRHierarchy MIR_HIERARCHY }  object with Hierarchies in a MIR Connection.
 */
public class Hierarchy extends MirStitchableObject <MIRHierarchy> 
{
	/**
	 * The constructor of the class.
	 * @param hierarchy The new {@link MIRHierarchy MIR_HIERARCHY}
	 */
	public Hierarchy(MIRHierarchy hierarchy)
	{
		super(hierarchy);
		Synonym.collectSynonyms(this);
	}
	
	/**
	 * Returns a list of hierarchy's children (levels).
	 * @return  A list of hierarchy's children.
	 */
	public List<Level> listChildren()
	{
		ArrayList <Level> list = new ArrayList <Level>();
		for (Iterator<?> it = object.getHierarchyLevelAssociationIterator(); it.hasNext();) 
		{
			MIRHierarchyLevelAssociation hl = (MIRHierarchyLevelAssociation) it.next();
			MIRLevel l = hl.getLevel();
			Level vl = new Level(l);
			list.add(vl);
		}	
		return list;
	}
	
	/**
	 * Stitches this hierarchy with other hierarchy.
	 * @param other The second hierarchy for stitching.
	 * @return The stitching result object.
	 * @throws MIRException
	 */
	public StitchingResult stitch(Hierarchy other, boolean ignoreCase) throws MIRException
	{
		StitchingResult mr = new StitchingResult(this, other);
		Collection<Level> attrList = listChildren();
		Collection<Level> otherList = other.listChildren();
		for (Level ca : attrList)
		{
			String caName = ca.getName();
			boolean invoked = false;
			for (Level oca : otherList)
			{
				StitchableObject other_caName = null;
				if (ca.isStar())
					other_caName = oca;
				else
					other_caName = oca.checkName(caName, ignoreCase);
				if (other_caName != null)
				{
					StitchingResult sr = ca.stitch(oca, ignoreCase);
					mr.getChildMatches().add(sr);
					invoked = true;
				}
			}
			
			if (!invoked)
			{
				mr.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(ca.getPath(null));
			}
		}
		return mr;
	}	
}

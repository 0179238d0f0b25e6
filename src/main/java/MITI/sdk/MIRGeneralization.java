/*
 * Reads a generalization's supertype roles (link id 146) and subtype roles (link id 147), each as
 * an iterator or a count; this class has no methods that add roles.
 */
package MITI.sdk;

import java.util.Iterator;

/**
 * A generalization (inheritance) between classes.
 */
public class MIRGeneralization extends MIRNamespaceElement
{
	public MIRGeneralization()
	{
	}

	public Iterator<MIRGeneralizationRole> getSupertypeGeneralizationRoleIterator()
	{
		return getLinkIterator(146);
	}

	public int getSupertypeGeneralizationRoleCount()
	{
		return getLinkCount(146);
	}

	public Iterator<MIRGeneralizationRole> getSubtypeGeneralizationRoleIterator()
	{
		return getLinkIterator(147);
	}

	public int getSubtypeGeneralizationRoleCount()
	{
		return getLinkCount(147);
	}
}

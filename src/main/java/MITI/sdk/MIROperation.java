/*
 * Gives an operation typed access to its semantics text (attribute 34), arguments (link 75),
 * classifier maps (link 76), return type (link 77) and associated class (link 79).
 */
package MITI.sdk;

import java.util.List;
import java.util.SortedSet;

/**
 * An operation.
 */
public class MIROperation extends MIRNamespaceElement
{
	public MIROperation()
	{
	}

	public String getSemantics()
	{
		return getString(34);
	}

	public SortedSet<MIRArgument> getArguments()
	{
		return getLinks(75);
	}

	public int getArgumentCount()
	{
		return getLinkCount(75);
	}

	/**
	 * Returns the arguments as a list in position order, whereas getArguments returns them as the
	 * sorted set.
	 */
	public List<MIRArgument> getArgumentByPosition()
	{
		return getLinksByPosition(75);
	}

	public boolean addArgument(MIRArgument value)
	{
		return addLink(75, value);
	}

	public SortedSet<MIRClassifierMap> getClassifierMaps()
	{
		return getLinks(76);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(76, value);
	}

	public boolean addReturnType(MIRType value)
	{
		return addLink(77, value);
	}

	public boolean removeReturnType()
	{
		return removeLink(77);
	}

	public MIRClass getAssociatedClass()
	{
		return getLink(79);
	}
}

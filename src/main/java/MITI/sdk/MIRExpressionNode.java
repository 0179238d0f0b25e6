/*
 * Builds an expression tree: each node carries its original text, a settable int position, and
 * child nodes under link id 258 (set, count, position-ordered list, adder), plus referenced nodes
 * under id 259.
 */
package MITI.sdk;

import java.util.List;
import java.util.SortedSet;

/**
 * A node of an expression.
 */
public class MIRExpressionNode extends MIRModelObject
{
	public MIRExpressionNode()
	{
	}

	public String getOriginalText()
	{
		return getString(109);
	}

	public int getPosition()
	{
		return getInt(110);
	}

	/**
	 * Position here is an int under id 110, whereas MIRElementNamePart keeps its position as a
	 * short under id 116.
	 */
	public void setPosition(int value)
	{
		set(110, value);
	}

	public SortedSet<MIRExpressionNode> getExpressionNodes()
	{
		return getLinks(258);
	}

	public int getExpressionNodeCount()
	{
		return getLinkCount(258);
	}

	public List<MIRExpressionNode> getExpressionNodeByPosition()
	{
		return getLinksByPosition(258);
	}

	public boolean addExpressionNode(MIRExpressionNode value)
	{
		return addLink(258, value);
	}

	/**
	 * Referenced nodes (id 259) are kept apart from child nodes (id 258); this class has no adder
	 * for them.
	 */
	public SortedSet<MIRExpressionNode> getReferencedExpressionNodes()
	{
		return getLinks(259);
	}

	public int getReferencedExpressionNodeCount()
	{
		return getLinkCount(259);
	}
}

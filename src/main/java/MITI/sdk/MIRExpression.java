/*
 * Groups an expression's links: statement nodes under id 255 (set, count, add), classifier maps
 * under id 256 (single, set, add) and feature maps under id 257 (set, count, add).
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * An expression.
 */
public class MIRExpression extends MIRModelObject
{
	public MIRExpression()
	{
	}

	public SortedSet<MIRStatementNode> getStatementNodes()
	{
		return getLinks(255);
	}

	public int getStatementNodeCount()
	{
		return getLinkCount(255);
	}

	public boolean addStatementNode(MIRStatementNode value)
	{
		return addLink(255, value);
	}

	/**
	 * Reads the same id 256 as getClassifierMaps, but returns one linked map instead of all of
	 * them.
	 */
	public MIRClassifierMap getClassifierMap()
	{
		return getLink(256);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(256, value);
	}

	public SortedSet<MIRClassifierMap> getClassifierMaps()
	{
		return getLinks(256);
	}

	public boolean addFeatureMap(MIRFeatureMap value)
	{
		return addLink(257, value);
	}

	public SortedSet<MIRFeatureMap> getFeatureMaps()
	{
		return getLinks(257);
	}

	public int getFeatureMapCount()
	{
		return getLinkCount(257);
	}
}

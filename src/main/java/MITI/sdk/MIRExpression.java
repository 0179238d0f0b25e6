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
		return getLinks(257);
	}

	public int getStatementNodeCount()
	{
		return getLinkCount(257);
	}

	public MIRClassifierMap getClassifierMap()
	{
		return getLink(258);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(258, value);
	}

	public SortedSet<MIRClassifierMap> getClassifierMaps()
	{
		return getLinks(258);
	}

	public boolean addFeatureMap(MIRFeatureMap value)
	{
		return addLink(259, value);
	}

	public SortedSet<MIRFeatureMap> getFeatureMaps()
	{
		return getLinks(259);
	}

	public int getFeatureMapCount()
	{
		return getLinkCount(259);
	}
}

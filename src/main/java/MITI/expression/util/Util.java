package MITI.expression.util;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRModelObject;

import java.util.List;

/**
 * Tests on the expressions of the mappings and joins that need no expression analysis.
 */
public class Util
{
	/**
	 * A classifier map is simple when it passes one source classifier through: no control classifier,
	 * and an operation that is empty or names the source.
	 */
	public static boolean isSimpleExpression(MIRClassifierMap map)
	{
		return map.getSourceClassifierCount() == 1 && map.getControlClassifiers().isEmpty()
				&& isNameOf(map.getOperation(), map.getSourceClassifiers().first());
	}

	/**
	 * A feature map is simple when it passes one source feature through: no control feature,
	 * and an operation that is empty or names the source (possibly qualified or quoted).
	 */
	public static boolean isSimpleExpression(MIRFeatureMap map)
	{
		return map.getSourceFeatureCount() == 1 && map.getControlFeatureCount() == 0
				&& isNameOf(map.getOperation(), map.getSourceFeatures().first());
	}

	/**
	 * A join is simple when the operation of the classifier map whose destination is the join is an equi-join:
	 * conditions "left = right" joined by AND, each side naming a feature of the left or the right classifier.
	 * The features of each condition are added to the lists in the order of the conditions.
	 */
	public static boolean isSimpleJoinExpression(MIRJoin join, List<MIRFeature> left, List<MIRFeature> right)
	{
		MIRJoinRole leftRole = MIRBridgeLib.getLeftJoinRole(join);
		MIRJoinRole rightRole = MIRBridgeLib.getRightJoinRole(join);
		MIRClassifierMap map = join.getDestinationOfClassifierMap();
		if (leftRole == null || rightRole == null || map == null || map.getOperation().trim().isEmpty())
			return false;
		for (String condition : map.getOperation().trim().split("(?i)\\s+AND\\s+"))
		{
			String[] sides = condition.split("=");
			if (sides.length != 2)
				return false;
			MIRFeature l = findFeature(leftRole.getClassifier(), sides[0]);
			MIRFeature r = findFeature(rightRole.getClassifier(), sides[1]);
			if (l == null || r == null)
			{
				l = findFeature(leftRole.getClassifier(), sides[1]);
				r = findFeature(rightRole.getClassifier(), sides[0]);
			}
			if (l == null || r == null)
				return false;
			left.add(l);
			right.add(r);
		}
		return true;
	}

	/**
	 * @return the node a reference node refers to (following the references), the node itself if it refers to no single node
	 */
	public static MIRExpressionNode getRefNode(MIRExpressionNode node)
	{
		while (node != null && node.getReferencedExpressionNodeCount() == 1)
			node = node.getReferencedExpressionNodes().first();
		return node;
	}

	private static MIRFeature findFeature(MIRClassifier classifier, String reference)
	{
		if (classifier == null)
			return null;
		for (MIRFeature feature : classifier.getFeatures())
			if (!reference.trim().isEmpty() && isNameOf(reference, feature))
				return feature;
		return null;
	}

	/** True when the text is empty or its last dotted part, without quotes, is the name or the physical name of the element. */
	private static boolean isNameOf(String text, MIRModelObject element)
	{
		String name = text.trim();
		if (name.isEmpty())
			return true;
		name = name.substring(name.lastIndexOf('.') + 1).trim();
		name = name.replaceAll("^[\"`\\[]|[\"`\\]]$", "");
		return name.equalsIgnoreCase(element.getName()) || name.equalsIgnoreCase(element.getPhysicalName());
	}
}

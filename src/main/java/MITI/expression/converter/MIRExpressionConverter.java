package MITI.expression.converter;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRStatementNode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Converts the expression of a map to text by walking its tree: statements, then their nodes
 * in position order. Subclasses override the print hooks to inspect the nodes.
 */
public class MIRExpressionConverter
{
	private static final Set<String> AGGREGATION_FUNCTIONS = new HashSet<String>(Arrays.asList("SUM", "AVG", "COUNT", "MIN", "MAX"));

	private StringBuilder text = new StringBuilder();

	/**
	 * The languages are the expression's and the host's; this converter writes one plain form for all.
	 */
	public MIRExpressionConverter(int expressionLanguage, int hostLanguage)
	{
	}

	/**
	 * @return the text of the map's expression, null if the map has none.
	 */
	public String convertExpression(MIRFeatureMap map)
	{
		MIRExpression expression = map.getExpression();
		if (expression == null)
			return null;
		text = new StringBuilder();
		printExpression(expression);
		return text.toString();
	}

	protected void printExpression(MIRExpression expression)
	{
		for (MIRStatementNode statement : expression.getStatementNodes())
			printNode(statement);
	}

	protected void printNode(MIRExpressionNode node)
	{
		if (node instanceof MIROperationNode)
			printOperationNode((MIROperationNode) node);
		else if (node instanceof MIROperatorNode)
			printOperatorNode((MIROperatorNode) node);
		else if (node instanceof MIRElementNode)
			text.append(getElementName(node));
		else
			printNodes(node.getExpressionNodeByPosition(), " ");
	}

	/** Writes name(arg, ...). */
	protected void printOperationNode(MIROperationNode node)
	{
		text.append(node.getName()).append('(');
		printNodes(node.getExpressionNodeByPosition(), ", ");
		text.append(')');
	}

	/** Writes the operator before its single operand, or between its operands. */
	protected void printOperatorNode(MIROperatorNode node)
	{
		List<MIRExpressionNode> operands = node.getExpressionNodeByPosition();
		if (operands.size() == 1)
			text.append(node.getName());
		printNodes(operands, " " + node.getName() + " ");
	}

	private void printNodes(List<MIRExpressionNode> nodes, String separator)
	{
		for (int i = 0; i < nodes.size(); i++)
		{
			if (i > 0)
				text.append(separator);
			printNode(nodes.get(i));
		}
	}

	protected String getElementName(MIRElement element)
	{
		return element.getName();
	}

	/**
	 * @return true for the SQL aggregation functions SUM, AVG, COUNT, MIN and MAX of one argument.
	 */
	protected boolean isAggregationFunction(String name, int argCount)
	{
		return argCount == 1 && name != null && AGGREGATION_FUNCTIONS.contains(name.toUpperCase());
	}
}

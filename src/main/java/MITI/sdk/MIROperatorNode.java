package MITI.sdk;

/**
 * A node of an expression applying an operator.
 */
public class MIROperatorNode extends MIRExpressionNode
{
	public MIROperatorNode()
	{
	}
}

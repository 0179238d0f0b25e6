package MITI.sdk;

/**
 * A statement node of an expression.
 */
public class MIRStatementNode extends MIRExpressionNode
{
	public MIRStatementNode()
	{
	}

	public int getStatementType()
	{
		return getInt(111);
	}

	public MIRExpression getExpression()
	{
		return getLink(262);
	}
}

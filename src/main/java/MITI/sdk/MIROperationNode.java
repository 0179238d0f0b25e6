package MITI.sdk;

import java.util.List;

/**
 * A node of an expression calling an operation.
 */
public class MIROperationNode extends MIRExpressionNode
{
	public MIROperationNode()
	{
	}

	public int getElementNamePartCount()
	{
		return getLinkCount(264);
	}

	public List<MIRElementNamePart> getElementNamePartByPosition()
	{
		return getLinksByPosition(264);
	}
}

package MITI.server.services.common.mir;

import java.util.Objects;

/**
 * One step of a link path: a MIRMetaLink id, or a negative pseudo association
 * (-2 self, -3 container, -4 root model, -5 cluster, -7 reverse role),
 * with an optional condition filtering the objects reached.
 */
public class LinkPart
{
	private short associationType;
	private Condition condition;

	public LinkPart(short associationType)
	{
		this.associationType = associationType;
	}

	public LinkPart(short associationType, Condition condition)
	{
		this.associationType = associationType;
		this.condition = condition;
	}

	public short getAssociationType()
	{
		return associationType;
	}

	public Condition getCondition()
	{
		return condition;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof LinkPart))
			return false;
		LinkPart other = (LinkPart)obj;
		return associationType == other.associationType && Objects.equals(condition, other.condition);
	}

	public int hashCode()
	{
		return associationType * 31 + (condition == null ? 0 : condition.hashCode());
	}
}

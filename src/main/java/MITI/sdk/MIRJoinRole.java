/*
 * Reads a join role's left flag (attribute 69) and multiplicity text (70), and its links to a
 * classifier (158, also removable) and to its join (159).
 */
package MITI.sdk;

/**
 * A role of a join.
 */
public class MIRJoinRole extends MIRModelObject
{
	public MIRJoinRole()
	{
	}

	public boolean getLeft()
	{
		return getBoolean(69);
	}

	public String getMultiplicity()
	{
		return getString(70);
	}

	public MIRClass getClassifier()
	{
		return getLink(158);
	}

	public boolean removeClassifier()
	{
		return removeLink(158);
	}

	public MIRJoin getJoin()
	{
		return getLink(159);
	}
}

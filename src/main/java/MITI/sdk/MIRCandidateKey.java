/*
 * Sets the unique-key flag and links a candidate key to foreign keys and to the class of which it
 * is primary.
 */
package MITI.sdk;

/**
 * A candidate (primary or unique) key.
 */
public class MIRCandidateKey extends MIRKey
{
	public MIRCandidateKey()
	{
	}

	public void setUniqueKey(boolean value)
	{
		set(64, value);
	}

	public boolean addForeignKey(MIRForeignKey value)
	{
		return addLink(135, value);
	}

	public MIRClass getPrimaryOfClass()
	{
		return getLink(136);
	}
}

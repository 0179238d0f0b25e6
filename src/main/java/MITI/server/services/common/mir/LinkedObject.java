/*
 * Pairs an object definition with the link path it was reached by; both fields start null and the
 * setters store the references as given.
 */
package MITI.server.services.common.mir;

/**
 * An object reached through a link.
 */
public class LinkedObject
{
	private ObjectDefinition object;
	private LinkIdentifier linkIdentifier;

	public LinkedObject()
	{
	}

	public ObjectDefinition getObject()
	{
		return object;
	}

	public void setObject(ObjectDefinition object)
	{
		this.object = object;
	}

	public LinkIdentifier getLinkIdentifier()
	{
		return linkIdentifier;
	}

	public void setLinkIdentifier(LinkIdentifier linkIdentifier)
	{
		this.linkIdentifier = linkIdentifier;
	}
}

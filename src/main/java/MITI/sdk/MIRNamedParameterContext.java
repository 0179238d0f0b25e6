/*
 * Lets a named parameter context set its context element type (attribute 77) and add child
 * contexts of the same kind through link 207.
 */
package MITI.sdk;

/**
 * A named parameter context.
 */
public class MIRNamedParameterContext extends MIRParameterContext
{
	public MIRNamedParameterContext()
	{
	}

	public void setContextElementType(short value)
	{
		set(77, value);
	}

	public boolean addChildParameterContext(MIRNamedParameterContext value)
	{
		return addLink(207, value);
	}
}

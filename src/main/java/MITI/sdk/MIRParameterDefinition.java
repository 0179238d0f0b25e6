package MITI.sdk;

/**
 * A parameter definition (name and value).
 */
public class MIRParameterDefinition extends MIRModelObject
{
	public MIRParameterDefinition()
	{
	}

	public void setValue(String value)
	{
		set(78, value);
	}

	public MIRDiModel getDiModel()
	{
		return getLink(209);
	}
}

package MITI.sdk;

/**
 * A context of parameter definitions.
 */
public class MIRParameterContext extends MIRModelObject
{
	private static final int PARAMETER_DEFINITION = 205;

	public MIRParameterContext()
	{
	}

	public boolean addParameterDefinition(MIRParameterDefinition value)
	{
		return addLink(PARAMETER_DEFINITION, value);
	}

	public MIRDiModel getDiModel()
	{
		return getLink(206);
	}

	/**
	 * Returns the parameter definition of the name, null if there is none.
	 */
	public MIRParameterDefinition getParameterDefinition(String name)
	{
		return getLinkByName(PARAMETER_DEFINITION, name);
	}
}

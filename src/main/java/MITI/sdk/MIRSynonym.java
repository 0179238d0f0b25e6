package MITI.sdk;

/**
 * A synonym of a model object.
 */
public class MIRSynonym extends MIRNamespaceElement
{
	public MIRSynonym()
	{
	}

	public MIRModelObject getModelObject()
	{
		return getLink(88);
	}
}

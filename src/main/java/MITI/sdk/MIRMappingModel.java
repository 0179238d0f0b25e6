package MITI.sdk;

/**
 * A model of mappings between store connections.
 */
public class MIRMappingModel extends MIRModel
{
	public MIRMappingModel()
	{
	}

	public boolean addSourceStoreConnection(MIRStoreConnection value)
	{
		return addLink(37, value);
	}

	public boolean addDestinationStoreConnection(MIRStoreConnection value)
	{
		return addLink(38, value);
	}
}

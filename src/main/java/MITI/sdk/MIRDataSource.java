package MITI.sdk;

/**
 * A SAP BW data source of a store connection.
 */
public class MIRDataSource extends MIRClassifier
{
	public MIRDataSource()
	{
	}
}

package MITI.sdk;

/**
 * A database schema.
 */
public class MIRDatabaseSchema extends MIRDataPackage
{
	public MIRDatabaseSchema()
	{
	}
}

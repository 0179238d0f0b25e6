package MITI.sdk;

/**
 * A package of data elements (schema, catalog, folder...).
 */
public abstract class MIRDataPackage extends MIRPackage
{
	public String getNativeType()
	{
		return getString(5);
	}

	public void setNativeType(String value)
	{
		set(5, value);
	}
}

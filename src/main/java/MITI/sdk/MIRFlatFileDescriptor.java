package MITI.sdk;

/**
 * The layout of a flat file.
 */
public class MIRFlatFileDescriptor extends MIRModelObject
{
	public MIRFlatFileDescriptor()
	{
	}
}

package MITI.sdk;

/**
 * The layout of a delimited flat file.
 */
public class MIRDelimitedFileDescriptor extends MIRFlatFileDescriptor
{
	public MIRDelimitedFileDescriptor()
	{
	}
}

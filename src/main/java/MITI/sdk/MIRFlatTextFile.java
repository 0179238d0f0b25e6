package MITI.sdk;

/**
 * A flat text file.
 */
public class MIRFlatTextFile extends MIRClassifier
{
	public MIRFlatTextFile()
	{
	}

	public MIRFlatFileDescriptor getFlatFileDescriptor()
	{
		return getLink(66);
	}
}

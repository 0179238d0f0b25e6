package MITI.sdk;

/**
 * A content holding data integration runtime information.
 */
public class MIRDiRuntimeContent extends MIRContent
{
	public MIRDiRuntimeContent()
	{
	}
}

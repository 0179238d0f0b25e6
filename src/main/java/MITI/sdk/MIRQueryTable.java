package MITI.sdk;

/**
 * A table of a query.
 */
public class MIRQueryTable extends MIRClassifier
{
	public MIRQueryTable()
	{
	}
}

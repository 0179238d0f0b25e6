package MITI.sdk;

/**
 * An attribute of a report data set, the source of report fields.
 */
public class MIRReportAttribute extends MIRFeature
{
	public MIRReportAttribute()
	{
	}
}

package MITI.mimb.executable.responses;

/**
 * A run (import and export, test or browse) that succeeded: the response XML RunMimbResponse.
 */
public class RunMimbResponse extends Response
{
}

package MITI.server.services.common;

/**
 * Handle of a server session; stitching is given none (null) when it runs in memory.
 */
public class SessionHandle
{
}

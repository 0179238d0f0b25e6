package MITI.bridges.bridgelib;

/**
 * SimpleTimer - elapsed time timer
 * 
 */
public class SimpleTimer
{
	private long _startTime = 0L;

	/**
	 * Ctor - start timing.
	 */
	public SimpleTimer()
	{
		start();
	}

	/**
	 * Append the numeric value of the specified argument, with leading 0 when value
	 * is less than 10, to the given StringBuilder.  This method causes the
	 * string representation of the argument to be appended to the
	 * sequence, and returns the StringBuilder object.
	 * @param xp String Buffer where to append number.
	 * @param x Number to append into the string buffer.
	 * @return Appended StringBuilder;
	 */
	private static final StringBuilder appendNumber( StringBuilder xp, long x )
	{
		if ( 0 <= x && x < 10 ) xp.append( "0" );
		return xp.append( x );
	}
	
	/**
	 * Return elapsed time between two timestamps in HH:MM:SS. 
	 * @param time1 Start timestamp.
	 * @param time2 End timestamp.
	 * @return Timer as string.
	 */
	public static String formatElapsedTime( long time1, long time2 )
	{
		return formatElapsedTime( Math.abs( time1 - time2 ) );
	}
	
	/**
	 * Return time in HH:MM:SS or DD days HH:MM:SS format (if beyond 24h).
	 * @param millis Milliseconds before.
	 * @return Timer as string.
	 */
	public static String formatElapsedTime( long millis )
	{
		long seconds = millis / 1000;
		
		StringBuilder result = new StringBuilder();
		
		final long SPD = 60*60*24;
		long days = seconds / SPD;
		
		seconds = seconds % SPD;
		
		long hours = seconds / 3600;
		long mins = seconds % 3600 / 60;
		seconds = seconds % 60;
		
		if ( days > 0 )
			appendNumber( result, days ).append( " days " );
		
		appendNumber( result, hours ).append( ":" );
		appendNumber( result, mins ).append( ":" );
		appendNumber( result, seconds );

		return result.toString();
	}

	/**
	 * Get time elapsed from start of timer.
	 * @return Milliseconds milliseconds from start of timer.
	 */
	public long getElapsedTime()
	{
		return System.currentTimeMillis() - _startTime;
	}

	@Override
	public String toString() { return formatElapsedTime( getElapsedTime() ); }

	/**
	 * Reset timer.
	 */
	public void start() { _startTime = System.currentTimeMillis(); }
}

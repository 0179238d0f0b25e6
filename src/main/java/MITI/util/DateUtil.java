package MITI.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date formats: UTC time stamps "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (log messages, remote file dates) and
 * simple dates "yyyy-MM-dd HH:mm:ss", in UTC or in the local time zone.
 */
public class DateUtil
{
	private static final String UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	private static final String SIMPLE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	public static Calendar getUtcCalendar()
	{
		return Calendar.getInstance(UTC);
	}

	public static String formatUtcDate(Date date)
	{
		return format(UTC_FORMAT, true).format(date);
	}

	/**
	 * @throws IllegalArgumentException if the text is not a UTC time stamp
	 */
	public static Date parseUtcDate(String text)
	{
		return parse(format(UTC_FORMAT, true), text);
	}

	/**
	 * @param utc true for a UTC date, false for a local one
	 * @throws IllegalArgumentException if the text is not a simple date
	 */
	public static Date parseSimpleDate(String text, boolean utc)
	{
		return parse(format(SIMPLE_FORMAT, utc), text);
	}

	/**
	 * @param utc true for a UTC date, false for a local one
	 */
	public static String formatSimpleDate(long millis, boolean utc)
	{
		return format(SIMPLE_FORMAT, utc).format(new Date(millis));
	}

	private static SimpleDateFormat format(String pattern, boolean utc)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		if (utc)
			format.setTimeZone(UTC);
		return format;
	}

	private static Date parse(SimpleDateFormat format, String text)
	{
		try
		{
			return format.parse(text);
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}

package MITI.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date and time of a model (e.g. a modification time), or no date.
 */
public class MIRDate implements Comparable<MIRDate>
{
	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** No date. */
	public static final MIRDate NONE = new MIRDate();

	private Calendar calendar;

	/**
	 * Creates no date.
	 */
	public MIRDate()
	{
	}

	public MIRDate(long millis)
	{
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
	}

	public MIRDate(Calendar calendar)
	{
		this(calendar.getTimeInMillis());
	}

	public MIRDate(Date date)
	{
		this(date.getTime());
	}

	/**
	 * Sets the date from text in the form yyyy-MM-dd HH:mm:ss; returns false if the text is not in that form.
	 */
	public boolean set(String text)
	{
		try
		{
			SimpleDateFormat format = new SimpleDateFormat(FORMAT);
			format.setLenient(false);
			Date date = format.parse(text.trim());
			calendar = Calendar.getInstance();
			calendar.setTime(date);
			return true;
		}
		catch (ParseException e)
		{
			return false;
		}
	}

	/**
	 * Returns the date, null if there is none.
	 */
	public Calendar get()
	{
		return calendar == null ? null : (Calendar) calendar.clone();
	}

	public boolean isNull()
	{
		return calendar == null;
	}

	/**
	 * Orders by time; no date comes first.
	 */
	public int compareTo(MIRDate other)
	{
		if (calendar == null || other == null || other.calendar == null)
			return (calendar == null ? 0 : 1) - (other == null || other.calendar == null ? 0 : 1);
		return calendar.compareTo(other.calendar);
	}

	public boolean equals(Object other)
	{
		return other instanceof MIRDate && compareTo((MIRDate) other) == 0;
	}

	public int hashCode()
	{
		return calendar == null ? 0 : Long.hashCode(calendar.getTimeInMillis() / 1000);
	}

	/**
	 * Returns the date in the form yyyy-MM-dd HH:mm:ss, "" if there is none.
	 */
	public String toString()
	{
		return calendar == null ? "" : new SimpleDateFormat(FORMAT).format(calendar.getTime());
	}
}

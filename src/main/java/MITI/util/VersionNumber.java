/*
 * Parses version text into its numbers for ordering, while toString keeps the original text.
 */
package MITI.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A version such as "1.8.0_292" or "17.0.2": the numbers in it, compared one by one (missing ones count as 0).
 */
public class VersionNumber implements Comparable<VersionNumber>
{
	private final String text;
	private final List<Integer> numbers = new ArrayList<Integer>();

	private VersionNumber(String text)
	{
		this.text = text;
		// Splits at runs of non-digits and skips the empty leading part: "1.8.0_292" gives 1, 8,
		// 0, 292.
		for (String part : text.split("\\D+"))
			if (!part.isEmpty())
				numbers.add(Integer.valueOf(part));
	}

	public static VersionNumber parse(String text)
	{
		return new VersionNumber(text);
	}

	public int compareTo(VersionNumber other)
	{
		// Pads the shorter list with zeros, so "17" equals "17.0" and "1.8.0" ranks below
		// "17.0.2".
		for (int i = 0; i < Math.max(numbers.size(), other.numbers.size()); i++)
		{
			int a = i < numbers.size() ? numbers.get(i) : 0;
			int b = i < other.numbers.size() ? other.numbers.get(i) : 0;
			if (a != b)
				return Integer.compare(a, b);
		}
		return 0;
	}

	public String toString()
	{
		return text;
	}
}

/*
 * Splits text into rows of comma-separated fields, one readNext call per row; readAll repeats that
 * until the end, and close closes the wrapped reader. A row spans several physical lines when a
 * quoted field is still open at a line's end.
 */
package MITI.util.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads comma-separated rows. A field in double quotes may hold commas, line breaks and doubled quotes ("").
 */
public class CSVReader
{
	private final BufferedReader reader;

	public CSVReader(Reader reader)
	{
		this.reader = new BufferedReader(reader);
	}

	/**
	 * @return the fields of the next row, null at the end
	 */
	public String[] readNext() throws IOException
	{
		String line = reader.readLine();
		if (line == null)
			return null;
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		while (true)
		{
			for (int i = 0; i < line.length(); i++)
			{
				char c = line.charAt(i);
				if (quoted)
				{
					// Inside quotes a doubled quote gives one quote and skips the second, so
					// "a""b",c reads as a"b and c.
					if (c != '"')
						field.append(c);
					else if (i + 1 < line.length() && line.charAt(i + 1) == '"')
						field.append(line.charAt(++i));
					else
						quoted = false;
				}
				else if (c == '"')
					quoted = true;
				else if (c == ',')
				{
					fields.add(field.toString());
					field.setLength(0);
				}
				else
					field.append(c);
			}
			// readLine drops the line terminator, so an open quote continues the field on the next
			// line, joined with \n.
			if (!quoted)
				break;
			line = reader.readLine();
			if (line == null)
				break;
			field.append('\n');
		}
		// The last field has no trailing comma: an empty line gives one empty field, and a, gives
		// a and an empty field.
		fields.add(field.toString());
		return fields.toArray(new String[fields.size()]);
	}

	/**
	 * @return the remaining rows
	 */
	public List<String[]> readAll() throws IOException
	{
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] row = readNext(); row != null; row = readNext())
			rows.add(row);
		return rows;
	}

	public void close() throws IOException
	{
		reader.close();
	}
}

/*
 * A print stream whose single-character print writes the character's UTF-8 bytes straight to the
 * wrapped stream.
 */
package MITI.bridges.mimb;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public class MimbUtf8PrintStream extends PrintStream
{
	public MimbUtf8PrintStream(OutputStream out)
	{
		super(out);

	}

	@Override
	public void print(char c)
	{
		try
		{
			out.write(Character.toString(c).getBytes("utf-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			// Failures only set the error flag, which checkError reports, instead of throwing.
			this.setError();

		}
		catch (IOException e)
		{
			this.setError();
		}
	}
}

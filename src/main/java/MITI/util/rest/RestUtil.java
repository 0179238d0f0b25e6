package MITI.util.rest;

import MITI.util.XmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Calls of a "restful" XML web service: the parameters are posted as a form, the answer is an XML document.
 */
public class RestUtil
{
	/**
	 * A form field of a call.
	 */
	public static class Parameter
	{
		private final String name;
		private final String value;

		public Parameter(String name, String value)
		{
			this.name = name;
			this.value = value;
		}

		public String getName()
		{
			return name;
		}

		public String getValue()
		{
			return value;
		}
	}

	/**
	 * A form field carrying a large text, such as a block of file data.
	 */
	public static class LargeTextParameter extends Parameter
	{
		public LargeTextParameter(String name, String value)
		{
			super(name, value);
		}
	}

	/**
	 * Posts the parameters to the URL as an application/x-www-form-urlencoded form.
	 *
	 * @return the answer parsed as a namespace-aware XML document (an error answer too, such as a Fault)
	 * @throws RemoteException if the call fails or the answer is not XML; the cause is the original failure
	 */
	public static Document callRestXmlApi(URL url, List<Parameter> parameters) throws RemoteException
	{
		try
		{
			StringBuilder form = new StringBuilder();
			for (Parameter parameter : parameters)
			{
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(parameter.getName(), "UTF-8")).append('=');
				form.append(URLEncoder.encode(parameter.getValue() == null ? "" : parameter.getValue(), "UTF-8"));
			}
			byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			try (OutputStream os = connection.getOutputStream())
			{
				os.write(body);
			}
			InputStream is = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (is == null)
				throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
			try
			{
				return XmlUtil.getDocumentBuilder().parse(is);
			}
			finally
			{
				is.close();
			}
		}
		catch (Exception e)
		{
			throw new RemoteException(url.toString(), e);
		}
	}
}

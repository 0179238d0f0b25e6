package MITI.bridges.mimb;

import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.Exec;
import MITI.util.MachineInfo;
import MITI.util.StringUtil;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Interface to C++ MIMB component.
 * This class is designed for the communication with C++ component.
 */
public class MIRModelBridgeInterface
{
	private static boolean useCppDebugStop = false;
	private static boolean useCppDebugDirectory = false;
	private static boolean useJavaDebugStop = false;
	private static boolean keepMimbTempFiles = false;

	/**
	 * Set value that tells if C++ component should stop and wait for user interaction after call from Java side.
	 *
	 * @param useCppDebugStop The useCppDebugStop to set
	 */
	public static void setUseCppDebugStop(boolean useCppDebugStop)
	{
		MIRModelBridgeInterface.useCppDebugStop = useCppDebugStop;
	}

	/**
	 * Get value that tells if C++ component should stop and wait for user interaction after call from Java side.
	 *
	 * @return Returns the useCppDebugStop.
	 */
	public static boolean getUseCppDebugStop()
	{
		return useCppDebugStop;
	}

	/**
	 * Set value that tells if Java component should stop and wait for user interaction inside call to C++ component.
	 * @param useJavaDebugStop The useJavaDebugStop to set.
	 */
	public static void setUseJavaDebugStop(boolean useJavaDebugStop)
	{
		MIRModelBridgeInterface.useJavaDebugStop = useJavaDebugStop;
	}

	/**
	 * Get value that tells if Java component should stop and wait for user interaction inside call to C++ component.
	 *
	 * @return Returns the useJavaDebugStop.
	 */
	public static boolean getUseJavaDebugStop()
	{
		return MIRModelBridgeInterface.useJavaDebugStop;
	}

	/**
	 * @return Returns keepMimbTempFiles property.
	 */
	public static boolean isKeepMimbTempFiles()
	{
		return keepMimbTempFiles;
	}

	/**
	 * Setup keepMimbTempFiles property.
	 * @param keepMimbTempFiles The keepMimbTempFiles to set.
	 */
	public static void setKeepMimbTempFiles(boolean keepMimbTempFiles)
	{
		MIRModelBridgeInterface.keepMimbTempFiles = keepMimbTempFiles;

	}

	/**
	 * Get <code>MIMB</code> home directory for C++ component. The method can return special directory for Debug build if it is specified in
	 * properties. See {@link #setUseCppDebugDirectory(boolean)}.
	 *
	 * @param mimbHome java <code>MIMB</code> home directory.
	 * @return <code>MIMB</code> C++ <code>MIMB</code> home directory.
	 */
	public static File getMimbCppHomeDir(File mimbHome)
	{
		if (mimbHome != null && useCppDebugDirectory)
		{
			// The _Debug directory is a sibling of mimbHome. If it is not a directory, mimbHome is
			// used unchanged; a null mimbHome is returned as null.
			File result = new File(mimbHome, "../_Debug");
			if (result.isDirectory())
			{
				return result;
			}
		}

		return mimbHome;
	}

	/**
	 * Executes the <code>MIMB</code> program, passing the given XML <code>request</code> on its standard input. The output of the program is
	 * written to <code>clientPrintStream</code>. If the program produced no XML response, a simple error response XML is returned instead.
	 *
	 * @param request XML request passed to the <code>MIMB</code> program.
	 * @param clientLanguage Language code of user client component.
	 * @param clientPrintStream Stream for captured output from C++ component call, may be null.
	 * @param mimbHome <code>MIMB</code> home directory.
	 * @param callerId Caller identifier passed to the <code>MIMB</code> program.
	 * @throws IOException Input/Output errors.
	 * @return The response XML.
	 */
	public static String execute(String request, String clientLanguage, PrintStream clientPrintStream, File mimbHome, String callerId) throws IOException
	{
		File mimbCppDir = getMimbCppHomeDir(mimbHome);
		String mimbpathbin = new File(mimbCppDir, "bin").getPath();
		String mimbPathLib = new File(mimbCppDir, "lib").getPath();

		// A null or empty language falls back to "en".
		if (clientLanguage == null || clientLanguage.length() == 0)
		{
			clientLanguage = "en";
		}

		HashMap<String, String> environment = new HashMap<String, String>();
		environment.put("PATH", mimbpathbin + File.pathSeparator + System.getenv("PATH"));
		environment.put("MIR_I18N_LANG", clientLanguage);
		environment.put("MITI_OEM_CALLER_ID", callerId);
		environment.put("MIR_LOG_LEVEL", Integer.toString(MIRLogger.getLogger().getLevel()));

		if (clientPrintStream != null)
		{
			environment.put("MIMB_LOG_IN_RESPONSE", "false");
		}

		environment.put("LD_LIBRARY_PATH", mimbPathLib + File.pathSeparator + System.getenv("LD_LIBRARY_PATH"));
		if (useCppDebugStop)
		{
			environment.put("MITI_DEBUG_MIMB", "ON");	// Set also <code>MIMB</code> debuging stop to wait for attach.
		}

		if (keepMimbTempFiles)
		{
			environment.put("MITI_KEEP_MIMB_TEMP_FILES", "ON");	// Set temp files to be kept for debugging.
		}

		if (useJavaDebugStop)
		{
			environment.put("MITI_DEBUG_MIMB_JAVA", "ON");
		}

		//creates response file
		File responseFile = java.io.File.createTempFile("mimbResponse", ".xml");
		// This backs up the explicit delete after the response is read.
		responseFile.deleteOnExit();

		String cmd[] =
			{
				mimbpathbin + File.separator + "MIMB" + (MachineInfo.isWindows() ? ".exe" : ""), "-r", "STDIN", "-y",
				responseFile.getAbsolutePath(), "-X", "1"
			};

		//debug
		if (MIRLogger.getGlobalLevel() >= MessageLiteral.DEBUG)
		{
			Iterator<String> itr = environment.keySet().iterator();
			String key;
			while (itr.hasNext())
			{
				key = itr.next();
				String val = environment.get(key);
				MBCM.ENVIRONMENT_VARIABLE.log(key, val); // write the parameters
			}
			// The outer quotes plus the joined separator quote every argument, e.g. "MIMB" "-r"
			// "STDIN".
			String cmdLine = StringUtil.join(cmd, "\" \"");
			MBCM.MIMB_COMMAND.log("\"" + cmdLine + "\"");
		}

		int exitStatus = 0;
		Process process = Exec.exec(cmd, environment, new File(mimbpathbin));

		long pid = -1;

		// The request is written on its own thread while this thread drains the output. If the
		// process fills its output pipe while we block on its input, both sides stall.
		MimbRequestWriter writer = new MimbRequestWriter(process.getOutputStream(), request);
		writer.start();

		//processing of MBI output
		java.io.InputStream mibout = process.getInputStream();
		InputStreamReader mbiOutReader;

		java.io.InputStream mibErr = process.getErrorStream();
		InputStreamReader mbiErrReader;

		mbiOutReader = new InputStreamReader(mibout, "utf-8");
		mbiErrReader = new InputStreamReader(mibErr, "utf-8");

		// Only the first stdout line is read here, one character at a time, so the reader keeps
		// the rest for the redirection loop. '\r' is dropped so that a CRLF line ending still
		// parses.
		StringBuffer mbiErrBuf = new StringBuffer();
		while (true)
		{
			int val = mbiOutReader.read();
			if (val < 0)
			{
				break;
			}
			char ch = (char) val;
			if (ch == '\r')
			{
				continue;
			}
			if (ch == '\n')
			{
				break;
			}
			mbiErrBuf.append(ch);
		}

		String headerLine = mbiErrBuf.toString();
		// The header is expected as "PID=<number>". When it is missing or malformed, pid stays -1
		// and the else branch at the kill step is used instead.
		if (headerLine != null && headerLine.length() > 0 && headerLine.startsWith("PID="))
		{
			try
			{
				pid = Long.parseLong(headerLine.substring(4)); // cut "PID=" prefix
			}
			catch (NumberFormatException nfe)
			{
				MBCM.ERR_BAD_PID.log(headerLine);
			}
		}
		else
		{
			MBCM.ERR_BAD_PID.log(headerLine);
		}

		PrintStream wrkPrint = clientPrintStream;
		ByteArrayOutputStream tempOutput = null;

		// Without a caller stream, the output is kept in memory so that it can stand in for an
		// empty response file below.
		if (clientPrintStream == null)
		{
			tempOutput = new ByteArrayOutputStream();
			wrkPrint = new PrintStream(tempOutput);
		}

		boolean running = true;

		try
		{
			while (running && !Thread.currentThread().isInterrupted())
			{
				if (writer.getError() != null)
				{
					throw writer.getError();
				}

				try
				{
					// The exit is checked before the streams are drained, so the pass that sees
					// the exit still copies the output written up to then.
					exitStatus = process.exitValue();
					running = false;
				}
				catch (IllegalThreadStateException itse)
				{
					//continue
				}

				boolean continueReading = Exec.redirectStream(mbiOutReader, wrkPrint);
				continueReading |= Exec.redirectStream(mbiErrReader, wrkPrint);
				if (wrkPrint != null)
				{
					wrkPrint.flush();
				}
				// Sleeping only when nothing was read avoids a busy spin without slowing a chatty
				// process.
				if (running && !continueReading)
				{
					Thread.sleep(1);
				}
			}
		}
		catch (InterruptedException e)
		{
			//continue
		}
		// The process is still running here only when this thread was interrupted.
		if (running)
		{
			// An interrupted run reports status 0, so the out-of-range exit message below is not
			// printed.
			exitStatus = 0;

			//kill MIMB process
			if (pid >= 0)
			{
				String[] killCmd = null;
				if (MachineInfo.isWindows())
				{
					// On Windows the MIMB executable is run again with the PID. Elsewhere the
					// system kill with signal 9 is used.
					killCmd = new String[] { cmd[0], "-y", "NUL", "-K", Long.toString(pid) };
				}
				else
				{
					killCmd = new String[] { "kill", "-9", Long.toString(pid) };
				}

				MBCM.MIMB_COMMAND.log(String.join(" ", killCmd));
				// the processes MIMB started (the bridges) end with it: taken before it dies, as they are then no longer its descendants
				List<ProcessHandle> descendants = ProcessHandle.of(pid).stream().flatMap(ProcessHandle::descendants).toList();
				Process killProcess = Runtime.getRuntime().exec(killCmd);
				descendants.forEach(ProcessHandle::destroyForcibly);
				running = true;

				InputStreamReader killOutReader = new InputStreamReader(killProcess.getInputStream(), "utf-8");
				InputStreamReader killErrReader = new InputStreamReader(killProcess.getErrorStream(), "utf-8");

				try
				{
					while (running)
					{
						//check if the process is still running
						try
						{
							killProcess.exitValue();
							running = false;
						}
						catch (IllegalThreadStateException itse)
						{
							//continue
						}

						boolean continueReading = Exec.redirectStream(killOutReader, wrkPrint);
						continueReading |= Exec.redirectStream(killErrReader, wrkPrint);
						if (wrkPrint != null)
						{
							wrkPrint.flush();
						}
						if (running && !continueReading)
						{
							Thread.sleep(1);
						}
					}
				}
				catch (InterruptedException e)
				{
					//continue
				}
			}
			else
			{
				// Without a PID the process handle is used. The descendants go first, because
				// after the parent dies they are no longer listed as its descendants.
				process.descendants().forEach(ProcessHandle::destroyForcibly);
				process.destroyForcibly();
			}
			// Output is drained until the process is seen to exit. The 100 ms sleep applies only
			// when a pass read nothing.
			boolean readMore = false;
			boolean running2 = true;
			while (running2)
			{
				try
				{
					readMore = false;
					readMore = Exec.redirectStream(mbiOutReader, wrkPrint);
					readMore |= Exec.redirectStream(mbiErrReader, wrkPrint);
					if (wrkPrint != null)
					{
						wrkPrint.flush();
					}
					process.exitValue();
					running2 = false;
				}
				catch (IllegalThreadStateException itse)
				{
					if (!readMore)
					{
						try
						{
							Thread.sleep(100);
						}
						catch (InterruptedException e)
						{
							//continue
						}
					}
				}
			}

			process.destroy();
		}

		String responseContent = FileUtil.readContent(responseFile, FileUtil.UTF8);
		StringBuffer response = new StringBuffer(responseContent);
		responseFile.delete();

		if (response.length() == 0)
		{
			String error = null;
			response = new StringBuffer();

			String stdout = null;
			if (tempOutput != null)
			{
				stdout = tempOutput.toString("utf-8").trim();
			}
			if (stdout == null || stdout.length() == 0)
			{
				response.append(generateMimbErrorResponse(MBCM.EMPTY_MIMB_RESPONSE.getMessage()));
			}
			else
			{
				int p = 0;
				while (p < stdout.length() && Character.isWhitespace(stdout.charAt(p)))
				{
					p++; // omit whitespaces
				}

				// Here stdout is trimmed and non-empty, so p is 0. Output beginning with '<' is
				// taken as the XML response; any other text becomes an error message.
				if (stdout.charAt(p) == '<')
				{
					response.append(stdout);
				}
				else
				{
					error = stdout;
				}
			}

			if (error != null)
			{
				response.append(generateMimbErrorResponse(MBCM.EMPTY_MIMB_RESPONSE_WITH_STDOUT.getMessage(error)));
			}
		}
		else
		{
			// check if response starts with < char (omitting whitespaces)
			int p = 0;
			while (p < response.length() && Character.isWhitespace(response.charAt(p)))
			{
				p++; // omit whitespaces
			}
			// A whitespace-only response, or one not starting with '<', is wrapped as an error
			// response.
			if (p >= response.length() || response.charAt(p) != '<')
			{
				// response was not in the form of XML tags. Construct
				// the simplest XML response from this message.
				String error = response.toString();
				response = new StringBuffer();
				response.append(generateMimbErrorResponse(error));
			}
		}
		if (exitStatus < -6 || exitStatus > 12) // report exit codes outside the expected range
		{
			if (wrkPrint != null)
			{
				wrkPrint.println(MBCM.ERR_MIMB_EXE.getMessage(exitStatus));
				wrkPrint.flush();
			}
		}

		return response.toString();
	}

	/**
	 * Any write failure is stored under the object lock and rethrown by the polling loop in
	 * execute.
	 */
	private static class MimbRequestWriter extends Thread
	{
		/** Stream to the standard input of the MIMB process. */
		private OutputStream out;

		/** The XML request to be passed to the MIMB process. */
		private String xmlRequest;

		/** Error that occurred during writing, if any. */
		private IOException error;

		/**
		 * Constructs this writer.
		 *
		 * @param out stream to write output into.
		 * @param xmlRequest request XML to mimb.exe.
		 */
		public MimbRequestWriter(OutputStream out, String xmlRequest)
		{
			this.out = out;
			this.xmlRequest = xmlRequest;
			this.error = null;
		}

		/**
		 * @see java.lang.Thread#run()
		 */
		@Override
		public void run()
		{
			// write XML request to MIMB
			try
			{
				PrintStream mbiPrintStream = new PrintStream(out, false, "utf-8");
				mbiPrintStream.print(this.xmlRequest);
				mbiPrintStream.flush();
				// Closing the process input marks the end of the request.
				mbiPrintStream.close();
			}
			catch (IOException ioe)
			{
				synchronized (this)
				{
					this.error = ioe;
				}
			}
		}

		public synchronized IOException getError()
		{
			return error;
		}
	}

	/**
	 * Construct a simple error response XML with the given error user message. The response XML tags are: &lt;MimbErrorResponse&gt; &lt;Log&gt;
	 * &lt;Message type='NONE'&gt; errorMsg &lt;/Message&gt; &lt;/Log&gt; &lt;/MimbErrorResponse&gt;.
	 * @param errorMsg - error user message
	 * @return response XML with the given error message
	 */
	private static String generateMimbErrorResponse(String errorMsg)
	{
		// The message is escaped so that markup characters in it cannot break the XML.
		return "<MimbErrorResponse><Log><Message type='NONE'>" + XmlUtil.escapeXml(errorMsg) + "</Message></Log></MimbErrorResponse>";
	}

	/**
	 * Get value that tells if special <code>_Debug</code> directory should be used in C++ component.
	 *
	 * @return The useCppDebugDirectory to get.
	 */
	public static boolean getUseCppDebugDirectory()
	{
		return useCppDebugDirectory;
	}

	/**
	 * Set value that tells if special <code>_Debug</code> directory should be used in C++ component.
	 *
	 * @param useDebugDirectory True if <code>_Debug</code> directory should be used.
	 */
	public static void setUseCppDebugDirectory(boolean useDebugDirectory)
	{
		useCppDebugDirectory = useDebugDirectory;
	}
}

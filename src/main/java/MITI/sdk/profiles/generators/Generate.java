/*
 * Command-line entry point that sends log events to the console, writes the generated definition
 * and entity include files, and then expands every XML profile in the gen-profiles directory.
 * generateDefinitions runs before ExpandedProfiles.run.
 */
package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.server.services.common.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;

public class Generate {

	public static class MyEventHandler extends LogEventHandler {

		/*
		 * @see
		 * MITI.util.log.LogEventHandler#log(MITI.server.services.common.LogEvent
		 * )
		 */
		@Override
		public void log(LogEvent event) {
			// Events at level WARNING or lower go to standard error, and all others go to standard
			// output.
			if (event.getLevel() <= MessageLiteral.WARNING) {
				System.err.println(event.toString());
			} else {
				System.out.println(event.toString());
			}
		}

		@Override
		public void logStackTrace(String stackTrace) {
			System.out.println(stackTrace);
		}

	}

	private static final String PROFILES_DIR = "../../../sdk/Profiles";

	/**
	 * @param args
	 *            , the first parameter is the profile directory
	 * @throws MalformedURLException
	 * @throws MIRException
	 * @throws FileNotFoundException
	 */
	public static void main(String[] args) throws FileNotFoundException, MIRException, MalformedURLException {
		MIRLogger logger = MIRLogger.getLogger();
		// Existing handlers are removed first, so each event is printed only by MyEventHandler.
		logger.removeAllHandlers();
		logger.addHandler(new MyEventHandler());

		String profilesDir = args.length > 0 ? args[0] : PROFILES_DIR;
		File genDir = new File(profilesDir, "gen-profiles");
		System.out.println("Generating Meta Integration profiles: " + genDir);

		// Any exception while writing the include files is printed and does not stop the profile
		// expansion that follows.
		generateDefinitions(genDir);
		ExpandedProfiles.run(genDir);
	}

	private static void generateDefinitions(File genDir) {
		try {
			ProfileDefinitions pd = new ProfileDefinitions();
			// Both outputs go to the "include" subdirectory of gen-profiles.
			File output = new File(genDir, "include/MIRGeneratedDefinitions.xml");
			pd.printProfileDefinitions(output);

			output = new File(genDir, "include/MIRGeneratedEntities.xml");
			pd.printProfileEntities(output);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

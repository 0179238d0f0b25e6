/*
 * Command-line check that loads profile XML files, either from a path given as the first argument
 * or from a default relative directory, and turns the results into a process exit status. main
 * replaces the logger's handlers with a buffering handler and builds the set of ignored directory
 * names. run then walks the tree, and loadProfile loads each file. Both the handler and
 * loadProfile write the shared static errorCode, which only gets worse: once it is -2 it is never
 * raised back to -1. Buffered messages are printed only when errorCode ends nonzero.
 */
package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Check profiles. Exit codes : -2 - profile errors exist. -1 - profile warning exist. 0 - OK.
 *
 */
public class ValidateProfile
{
    private File profilesDir;
    private TreeSet<String> ignoredDirs = new TreeSet<>();
    /**
     * Static so the nested handler and the instance methods update one status: 0 is clean, -1
     * means warnings, -2 means errors.
     */
    private static int errorCode = 0;

    /**
     * Resolved against the working directory and used only when no argument is given.
     */
    private static final String GEN_PROFILES_DIR = "../../../../MIMB/sdk/Profiles/profiles/";

    ValidateProfile(String profileDir, TreeSet<String> ignoredDirs) throws IOException
    {
        this.profilesDir = new File(profileDir);
        // Replaces the field's initial empty set, so the caller's set is the one that is checked.
        this.ignoredDirs = ignoredDirs;

        System.out.println("Processing: " + profilesDir.getCanonicalPath());

    }

    /**
     * Overwrite default event handler to print all messages on exit.
     */
    public static class MyEventHandler extends LogEventHandler
    {
        ArrayList<LogEvent> msgs = new ArrayList<LogEvent>();

        @Override
        public void log(LogEvent logEvent)
        {

            // Lower level values are more severe, so ERROR is tested first; a warning leaves an
            // earlier -2 in place.
            if (logEvent.getLevel() <= MessageLiteral.ERROR)
            {
                errorCode = -2;
            }
            else if (logEvent.getLevel() <= MessageLiteral.WARNING)
            {
                if (errorCode != -2)
                {
                    errorCode = -1;
                }
            }
            msgs.add(logEvent);
        }

        @Override
        public void logStackTrace(String trace)
        {
            System.out.println(trace);
        }

        /**
         * Events at warning level or worse go to standard error, the rest to standard output, in
         * the order they were logged.
         */
        void printAll()
        {
            for (LogEvent logEvent : msgs)
            {
                if (logEvent.getLevel() <= MessageLiteral.WARNING)
                {
                    System.err.println(logEvent.toString());
                }
                else
                {
                    System.out.println(logEvent.toString());
                }
            }
        }
    }

    public static void main(String[] args) throws MIRException, IOException
    {
        //Replace default LogHandler with custom one, to have all messages.
        MIRLogger.getLogger().removeAllHandlers();
        MyEventHandler eventHandler = new MyEventHandler();
        MIRLogger.getLogger().addHandler(eventHandler);

        boolean checkDirOnly = true;
        String profileDir = null;

        if (args.length > 0)
        {
            profileDir = args[0];
            checkDirOnly = false;
        }
        else
        {
            profileDir = GEN_PROFILES_DIR;
        }

        TreeSet<String> ignoredDirs = new TreeSet<>();
        ignoredDirs.add("include");

        // Starts at 1 because args[0] is the profile path; for example, args {"dir", "old"}
        // ignores directories named "include" and "old".
        for (int i = 1; i < args.length; i++)
        {
            ignoredDirs.add(args[i]);
        }

        ValidateProfile vp = new ValidateProfile(profileDir, ignoredDirs);
        vp.run();

        if (ValidateProfile.errorCode != 0)
        {
            //Flush out messages
            eventHandler.printAll();
            //If a path was given, return warning (-1) as ok.
            if ((ValidateProfile.errorCode == -1) && !checkDirOnly)
            {
                ValidateProfile.errorCode = 0;
            }
            System.exit (ValidateProfile.errorCode);
        }
    }

    /**
     * Validates all profiles.
     */
    private void run()
    {
        if (!profilesDir.exists())
        {
            System.err.println("Profile does not exist:" + profilesDir);
            errorCode = -2;
            return;
        }
        processDirectory(profilesDir);
    }

    private void processDirectory(File file)
    {
        if (file.isDirectory())
        {
            // Matched by name alone at any depth, including the starting directory itself.
            if (ignoredDirs.contains(file.getName()))
                return;

            for(File f : file.listFiles())
            {
                if (f.isDirectory())
                    processDirectory(f);

                // Inside directories only names ending in .xml are loaded; other plain files are
                // skipped.
                if (f.getName().endsWith(".xml"))
                    loadProfile(f);
            }
        }
        else
        {
            // A starting path that is a plain file is loaded whatever its extension.
            loadProfile(file);
        }
    }

    private void loadProfile(File file)
    {
        try
        {
            MIRProfile profile = MIRProfiler.loadProfile(file);

            if (profile.isErrorsInProfile)
            {
                errorCode = -2;
            }
            else if (profile.isWarningsInProfile)
            {
                if (errorCode != -2)
                {
                    errorCode = -1;
                }
            }
        }
        catch (MIRException e)
        {
            // A profile that fails to load counts as an error.
            errorCode = -2;
        }
    }
}

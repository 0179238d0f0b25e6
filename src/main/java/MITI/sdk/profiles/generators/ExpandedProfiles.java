/*
 * Loads each XML profile from a generation directory, sets its root entity and per-entity content
 * settings, checks default icons, and writes the result to a sibling "profiles" directory. run
 * picks the .xml files and calls generateFile for each one. generateFile derives the output and
 * icon directories from the parent of the input file's directory, so "profiles" and "icons" must
 * sit beside the generation directory.
 */
package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.impl.MIRProfiler;

import java.io.File;
import java.net.MalformedURLException;

public class ExpandedProfiles {

	public static void run(File profileDir) throws MIRException, MalformedURLException {
		// loop through all files
		for (File f : profileDir.listFiles()) {
			// Subdirectories and other files are skipped, and the ".xml" suffix check is
			// case-sensitive.
			if (f.isFile() && f.getName().endsWith(".xml")) {
				generateFile(f);
			}
		}
	}

	private static void generateFile(File f) throws MIRException, MalformedURLException {
		File genDir = f.getParentFile();
		File profileDir = new File(genDir.getParentFile(), "profiles");
		File iconsDir = new File(genDir.getParentFile(), "icons");

		System.out.println("Loading profile from: " + f.getName());
		MIRProfile profile = null;
		try {
			profile = MIRProfiler.loadProfile(f);
			// verify that the profiles are not corrupted
			if (profile.isErrorsInProfile) {
				System.out.println("Errors in profile: " + profile.getName());
				return;
			}
			// When no root is set, the entity named "Repository" is used; failing that, the first
			// entity of type 286, then of type 2. With none of these the profile is not written.
			if (profile.getRootProfileEntity() == null) {
				MIRProfileEntity rootPE = profile.getProfileEntity("Repository");
				if (rootPE == null) {
					MIRProfileEntity[] candidates = profile.getProfileEntities((short) 286);
					if (candidates == null || candidates.length == 0) {
						// fall back to another root type
						candidates = profile.getProfileEntities((short) 2);
					}
					if (candidates == null || candidates.length == 0) {
						System.out.println("Errors in profile: " + profile.getName() + "; no root entity");
						return;
					}
					rootPE = candidates[0];
				}
				profile.setRootProfileEntity(rootPE);
			}

			// for each profile entity, set up if it is a content model
			for (MIRProfileEntity pe : profile.getProfileEntities()) {
				// Type 159 entities get the profile name as their content profile, and type 58
				// entities skip the icon check. All other entities are checked, with a null icon
				// passed as empty so that their default icon is looked up.
				if (MIR_Object.isInstanceOf(pe.getElementType(), (short) 159)) {
					pe.setContentProfile(profile.getName());
				} else if (MIR_Object.isInstanceOf(pe.getElementType(), (short) 58)) {
					// no icon check for these
				} else {
					verifyIconFile(pe, pe.getIcon() == null ? "" : pe.getIcon(), iconsDir);
				}
			}
			File output = new File(profileDir, profile.getName() + ".xml");
			profile.printProfile(output);
			// The flag is read again after printProfile has written the file, so a message here
			// does not stop the output.
			if (profile.isErrorsInProfile) {
				System.out.println("Errors in profile: " + profile.getName() + "; ");
			}
		} catch (MIRException e) {
			// A failure is reported with the input file name, and run's loop goes on to the next
			// file.
			System.out.println("Errors in profile: " + f.getName() + "; " + e.getMessage());
		}
	}

	private static void verifyIconFile(MIRProfileEntity pe, String icon, File iconsDir) {
		if (icon == null) {
			return;
		}

		MIRProfile profile = pe.getProfile();
		// check if specific image exists
		if (icon.length() > 0) {
			if (!new File(iconsDir, profile.getName() + "/" + icon).exists()) {
			}
		} else {
			// With no icon named, the expected default is the element type name plus ".png" under
			// "Meta Integration"; a missing file is reported on standard error.
			String defaultPath = MIRElementType.toString(pe.getElementType()) + ".png";
			if (!new File(iconsDir, "Meta Integration/" + defaultPath).exists()) {
				System.err.println("Missing default icon: " + defaultPath);
			}
		}
	}
}

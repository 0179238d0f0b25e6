/*
 * Compares each profile file in an expanded directory with the same-named file in an older
 * directory and prints the differences to standard output. main pairs the files and passes old
 * then new to compareProfiles, which matches entities by name ignoring case and hands each pair to
 * compareEntities. compareEntities checks name and icon, properties matched by exact name, and
 * links matched by path, using compareStrings for value differences. Every report goes through
 * printWarning, which drops any message listed in IGNORED_WARNINGS.
 */
package MITI.sdk.profiles.generators;

import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;

import java.io.File;
import java.util.HashSet;

public class CompareProfiles {

	/**
	 * A message is suppressed only when it equals one of these strings in full, for example "Found
	 * new property: Encoding"; any other property name still prints.
	 */
	private static String[] IGNORED_WARNINGS = { "Missing old property: Model Id", "Missing old property: Object Id", "Missing old property: Element Type", "Found new property: Bridge Name",
			"Found new property: Bridge Version", "Found new property: Encoding", "Found new property: Format Name", "Found new property: Format Version", "Found new property: Source", "Found new property: Tool Name",
			"Found new property: Tool Version", "Found new property: Vendor Name" };

	public static void main(String[] args) {
		// With no arguments, the new profiles come from a relative default path and the old ones
		// from its "old" subdirectory; a second argument overrides the old directory.
		File expanded = new File(args.length > 0 ? args[0] : "../../../sdk/Profiles/profiles");
		File old = args.length > 1 ? new File(args[1]) : new File(expanded, "old");
		File[] lExpandedProfiles = expanded.listFiles();
		File[] lOldProfiles = old.listFiles();

		// make sure we have a match
		for (File f1 : lExpandedProfiles) {
			for (File f2 : lOldProfiles) {
				// Names match ignoring case, so "A.xml" pairs with "a.xml"; an expanded file with
				// no old counterpart is skipped without a message, and break keeps only the first
				// match.
				if (f1.getName().equalsIgnoreCase(f2.getName())) {
					// The order is swapped on purpose, because compareProfiles loads its first
					// argument as the old profile.
					compareProfiles(f2, f1);
					break;
				}
			}
		}
	}

	private static void compareProfiles(File f1, File f2) {
		System.out.println("\n\n-----------------------------------------------");
		System.out.println("Comparing profile: " + f1.getName());
		MIRProfile oldProfile = new MIRProfile(f1);
		MIRProfile newProfile = new MIRProfile(f2);
		// Collects the new entities that matched some old entity, so the loop below reports only
		// the rest as new.
		HashSet<MIRProfileEntity> newFound = new HashSet<MIRProfileEntity>();
		for (MIRProfileEntity oldEntity : oldProfile.getProfileEntities()) {
			boolean found = false;
			for (MIRProfileEntity profileEntity : newProfile.getProfileEntities()) {
				// There is no break, so an old entity is compared with every new entity whose name
				// matches ignoring case.
				if (oldEntity.getName().equalsIgnoreCase(profileEntity.getName())) {
					newFound.add(profileEntity);
					// found it
					found = true;
					compareEntities(oldEntity, profileEntity);
				}
			}
			if (!found) {
				printWarning("Missing old entity: " + oldEntity.toString());
			}
		}

		for (MIRProfileEntity profileEntity : newProfile.getProfileEntities()) {
			if (!newFound.contains(profileEntity)) {
				printWarning("Found new entity: " + profileEntity);
			}
		}
	}

	private static void compareEntities(MIRProfileEntity oldEntity, MIRProfileEntity newEntity) {
		System.out.println("Comparing entity: " + oldEntity.toString());
		compareStrings(oldEntity.getName(), newEntity.getName(), "Name");
		compareStrings(oldEntity.getIcon(), newEntity.getIcon(), "Icon");

		// compare properties
		HashSet<MIRProfileProperty> propertySet = new HashSet<MIRProfileProperty>();
		for (MIRProfileProperty oldProperty : oldEntity.getProfileAttributes()) {
			boolean found = false;
			for (MIRProfileProperty newProperty : newEntity.getProfileAttributes()) {
				// Property names must match exactly, unlike entity names; for a matched property
				// only the path is compared.
				if (oldProperty.getName().equals(newProperty.getName())) {
					compareStrings(oldProperty.getPath(), newProperty.getPath(), "Property '" + oldProperty.getName() + "' path");
					found = true;
					propertySet.add(newProperty);
				}
			}
			if (!found) {
				printWarning("Missing old property: " + oldProperty.getName());
			}
		}
		for (MIRProfileProperty newProperty : newEntity.getProfileAttributes()) {
			if (!propertySet.contains(newProperty)) {
				printWarning("Found new property: " + newProperty.getName());
			}
		}
		HashSet<MIRProfileLink> linkSet = new HashSet<MIRProfileLink>();
		// Either link list may be null; a null old list reports nothing missing, and a null new
		// list reports every old link as missing.
		if (oldEntity.getProfileLinks() != null) {
			for (MIRProfileLink oldLink : oldEntity.getProfileLinks()) {
				boolean found = false;
				if (newEntity.getProfileLinks() != null) {
					for (MIRProfileLink newLink : newEntity.getProfileLinks()) {
						if (oldLink.getPath().equals(newLink.getPath())) {
							compareStrings(oldLink.getRoleName(), newLink.getRoleName(), "Link '" + oldLink.getRoleName() + "' name");
							found = true;
							linkSet.add(newLink);
						}
					}
				}
				if (!found) {
					printWarning("Missing old link: " + oldLink.getPath());
				}
			}
		}

		if (newEntity.getProfileLinks() != null) {
			for (MIRProfileLink newLink : newEntity.getProfileLinks()) {
				if (!linkSet.contains(newLink)) {
					printWarning("Found new link: " + newLink.getPath());
				}
			}
		}

	}

	/**
	 * Returns true when both values are null or equal. A null old value against a non-null new
	 * value is reported, and a non-null old value against null is reported because equals(null) is
	 * false.
	 */
	private static boolean compareStrings(String o, String n, String p) {
		if (o == null) {
			if (n == null) {
				return true;
			}
			printWarning(p + " is different: \"" + o + "\" != \"" + n + "\"");
			return false;
		}
		if (!o.equals(n)) {
			printWarning(p + " is different: \"" + o + "\" != \"" + n + "\"");
			return false;
		}
		return true;
	}

	/**
	 * Scans the ignore list with exact string equality, so the ignore entries must match the text
	 * that callers build, prefix included.
	 */
	private static void printWarning(String msg) {
		for (String ignore : IGNORED_WARNINGS) {
			if (ignore.equals(msg)) {
				return;
			}
		}
		System.out.println("****** " + msg);
	}
}

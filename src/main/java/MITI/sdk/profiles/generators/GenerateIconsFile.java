/*
 * Writes a CSV table describing every entity of the profile stored in the icons directory. Each
 * row holds the entity's name, its default icon file if one exists, and four yes/no flags. A
 * static initializer fills two type-ID sets once, when the class loads, and these sets drive the
 * Ignore and Debug flags. The isFeature and isClassifier flags come from direct instance-of checks
 * on each entity's element type.
 */
package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.impl.MIRProfiler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.HashSet;

public class GenerateIconsFile {

	/**
	 * Element type IDs whose rows are flagged Ignore; filled only by the static initializer.
	 */
	private static HashSet<Short> ignoreTypes = new HashSet<Short>();
	private static HashSet<Short> debugOnlyTypes = new HashSet<Short>();

	static {
		// Scans every type ID from 0 to 351; IDs outside this range can never enter either set.
		for (short typeID = 0; typeID < 352; typeID++) {
			MIRMetaClass metaClass = MIRMetaClass.getByElementType(typeID);

			if (metaClass == null || metaClass.isAbstract())
				// skip unknown and abstract classes
				continue;

			// isInstanceOf also matches subtypes of each listed ID, so a whole branch of the type
			// hierarchy lands in the debug set.
			if (MIR_Object.isInstanceOf(metaClass.getID(), (short) 19) || 
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 27) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 54) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 56) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 53) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 62) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 63) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 151) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 76) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 78) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 197) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 262) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 98) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 112) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 113) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 110) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 117) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 69) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 70) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 71) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 317)) {
				debugOnlyTypes.add(metaClass.getID());
			}


			// types to ignore
			if (MIR_Object.isInstanceOf(metaClass.getID(), (short) 330) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 175) ||
					(MIR_Object.isInstanceOf(metaClass.getID(), (short) 58)  &&
							!MIR_Object.isInstanceOf(metaClass.getID(), (short) 158) &&
							!MIR_Object.isInstanceOf(metaClass.getID(), (short) 31)) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 202) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 204) ||
					MIR_Object.isInstanceOf(metaClass.getID(), (short) 311)) {
				// Checked independently of the debug test, so a type can be in both sets; an
				// instance of 58 counts only if it is neither 158 nor 31.
				ignoreTypes.add(metaClass.getID());
			}
		}
	}

	/**
	 * Writes a CSV listing each profile entity with its default icon and type flags
	 * @param iconsDir The icons directory
	 * @throws MIRException
	 * @throws FileNotFoundException
	 */
	public void generateIconsFile(String iconsDir) throws FileNotFoundException, MIRException {
		// The "/../" places the CSV beside the icons directory rather than inside it.
		File output = new File(iconsDir + "/../IconFile.csv");
		System.out.print("Writing icos file to: " + output.getAbsolutePath());

		// Creates or truncates the file, and throws FileNotFoundException if it cannot be opened.
		PrintStream ps = new PrintStream(output);
		ps.println("Element Type, Icon, Ignore, Debug, isFeature, isClassifier");

		MIRProfile profile = MIRProfiler.loadProfile(new File(iconsDir + "/" + "Meta Integration Original" + ".xml"));

		for (MIRProfileEntity profileEntity : profile.getProfileEntities()) {
			StringBuilder sb = new StringBuilder();
			sb.append(profileEntity.getName()).append(",");
			// A type named X maps to X.gif, looked up in the "Meta Integration" subfolder.
			String defaultPath = MIRElementType.getName(profileEntity.getElementType()) + ".gif";
			File f = new File(iconsDir + "/Meta Integration/" + defaultPath);
			if (f.exists()) {
				sb.append(f.getName()).append(",");
			} else {
				// Writing an empty field keeps the later columns aligned with the header.
				sb.append("").append(",");
			}

			if (ignoreTypes.contains(profileEntity.getElementType())) {
				sb.append("yes").append(",");
			} else {
				sb.append("no").append(",");
			}
			if (debugOnlyTypes.contains(profileEntity.getElementType())) {
				sb.append("yes").append(",");
			} else {
				sb.append("no").append(",");
			}
			// The last two flags follow the header order, isFeature then isClassifier; each row
			// also ends with a trailing comma.
			if (MIR_Object.isInstanceOf(profileEntity.getElementType(), (short) 77)) {
				sb.append("yes").append(",");
			} else {
				sb.append("no").append(",");
			}
			if (MIR_Object.isInstanceOf(profileEntity.getElementType(), (short) 75)) {
				sb.append("yes").append(",");
			} else {
				sb.append("no").append(",");
			}
			ps.println(sb);
		}
		// Closing flushes the buffered rows to disk.
		ps.close();
	}
}

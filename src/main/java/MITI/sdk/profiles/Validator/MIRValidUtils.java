/*
 * Keeps a fixed set of short class IDs that are rejected, and answers whether a given ID lies
 * outside that set. The set is filled once by the static initializer when the class loads, and no
 * shown code changes it afterward.
 */
package MITI.sdk.profiles.Validator;

import java.util.HashSet;

public class MIRValidUtils {

	/**
	 * Returns true for any ID not in the set, including IDs listed nowhere. The short argument is
	 * autoboxed to Short, so HashSet.contains matches the stored Short values by equals.
	 */
	public static final boolean isValidClass(short classID) {
		return !invalidClasses.contains(classID);
	}

	/**
	 * Holds Short rather than Integer so that lookups with a boxed short match; each add below
	 * casts to short for the same reason. Insertion order has no effect, and a repeated ID would
	 * be stored only once.
	 */
	private static final HashSet<Short> invalidClasses = new HashSet<Short>();
	static {
		invalidClasses.add((short) 19);
		invalidClasses.add((short) 330);
		invalidClasses.add((short) 103);
		invalidClasses.add((short) 175);
		invalidClasses.add((short) 76);
		invalidClasses.add((short) 169);
		invalidClasses.add((short) 104);
		invalidClasses.add((short) 107);
		invalidClasses.add((short) 109);
		invalidClasses.add((short) 197);
		invalidClasses.add((short) 110);
		invalidClasses.add((short) 111);
		invalidClasses.add((short) 112);
		invalidClasses.add((short) 113);
		invalidClasses.add((short) 311);
		invalidClasses.add((short) 179);
		invalidClasses.add((short) 78);
		invalidClasses.add((short) 160);
		invalidClasses.add((short) 91);
		invalidClasses.add((short) 138);
		invalidClasses.add((short) 98);
		invalidClasses.add((short) 331);
		invalidClasses.add((short) 114);
		invalidClasses.add((short) 115);
		invalidClasses.add((short) 116);
		invalidClasses.add((short) 117);
		invalidClasses.add((short) 118);
		invalidClasses.add((short) 62);
		invalidClasses.add((short) 71);
		invalidClasses.add((short) 339);
		invalidClasses.add((short) 63);
		invalidClasses.add((short) 156);
		invalidClasses.add((short) 292);
		invalidClasses.add((short) 58);
		invalidClasses.add((short) 177);
		invalidClasses.add((short) 345);
		invalidClasses.add((short) 134);
		invalidClasses.add((short) 306);
		invalidClasses.add((short) 293);
		invalidClasses.add((short) 262);
		invalidClasses.add((short) 202);
		invalidClasses.add((short) 204);
		invalidClasses.add((short) 268);
		invalidClasses.add((short) 176);
		invalidClasses.add((short) 170);
		invalidClasses.add((short) 31);
	}
}

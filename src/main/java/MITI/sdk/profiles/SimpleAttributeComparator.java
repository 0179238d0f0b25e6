/*
 * Orders attributes so that all non-UDP ones come first, sorted by profile position and then type,
 * followed by UDPs sorted by name.
 */
package MITI.sdk.profiles;

import java.util.Comparator;

public class SimpleAttributeComparator implements Comparator<ProfiledAttribute> {
	public int compare(ProfiledAttribute pa1, ProfiledAttribute pa2) {
		int ret = 0;
		// all UDPs are at the end
		if ((pa1.isUdp() == true) && (pa2.isUdp() == false)) {
			ret = 1;
		} else if ((pa2.isUdp() == true) && (pa1.isUdp() == false)) {
			ret = -1;
		} else if ((pa1.isUdp() == true) && (pa2.isUdp() == true)) {
			ret = pa1.getName().compareTo(pa2.getName());
		} else {
			// Positions 3 and 5 give -2, so the attribute at position 3 sorts first.
			ret = pa1.getProfilePosition() - pa2.getProfilePosition();
			if (ret == 0)
				ret = pa1.getType() - pa2.getType();
		}

		return ret;
	}
}

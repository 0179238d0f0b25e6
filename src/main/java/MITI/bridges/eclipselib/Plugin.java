/*
 * Holds the metadata of one Eclipse plugin: its id, version, directory flag, path, classpath jars,
 * Require-Bundle entries and plugin.xml root. Plugins order by id, then by version with newer
 * versions first.
 */
package MITI.bridges.eclipselib;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class Plugin implements Comparable<Plugin> {

	public Plugin (String id, String version, boolean unpack, String path) {
		this.id = id;
		this.version = version;
		this.unpack = unpack;
		this.path = path;
	}

	@Override
	public int compareTo(Plugin p) {
		int cmpId = id.compareTo (p.id);
		if (cmpId != 0) {
			return cmpId;
		}
		// The negation sorts versions in descending order, so 1.10 comes before 1.9.
		return -compareVersions (version, p.version);
	}

	private static int compareVersions (String a, String b) {
		String[] sa = a.split ("\\.");
		String[] sb = b.split ("\\.");
		for (int i = 0; i < Math.min (sa.length, sb.length); i++) {
			int c;
			// Segments made only of digits compare numerically, with BigInteger so long digit runs
			// cannot overflow; other segments compare as text.
			if (sa[i].matches ("\\d+") && sb[i].matches ("\\d+")) {
				c = new BigInteger (sa[i]).compareTo (new BigInteger (sb[i]));
			} else {
				c = sa[i].compareTo (sb[i]);
			}
			if (c != 0) {
				return c;
			}
		}
		// When the common segments are equal, the shorter version is lower, so 1.0 sorts below
		// 1.0.0.
		if (sa.length != sb.length) {
			return Integer.compare (sa.length, sb.length);
		}
		// Numerically equal strings such as "01" and "1" still differ here, so distinct versions
		// never compare as zero.
		return a.compareTo (b);
	}
	
	@Override
	public String toString () {
		if (version.isEmpty ()) {
			return id;
		}
		// The same id_version form that getPluginFile uses for directory names.
		return id + "_" + version;
	}

	public String													id;
	public String													version;
	public boolean													unpack;
	public String													path; 
	
	public List<String> jars = new ArrayList<String> ();
	public List<String> bundles = new ArrayList<String> ();
	
	
	// Information found in plugin.xml
	public Element pluginXmlRoot = null;
}

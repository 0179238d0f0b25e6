package MITI.bridges.eclipselib;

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
		return -version.compareTo (p.version);
	}
	
	@Override
	public String toString () {
		if (version.isEmpty ()) {
			return id;
		}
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

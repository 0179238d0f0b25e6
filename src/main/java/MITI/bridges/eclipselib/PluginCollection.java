/*
 * Groups plugins by id, each id holding a sorted set so several plugins can share one id.
 */
package MITI.bridges.eclipselib;

import MITI.messages.MIRModelBridge.BLIB;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class PluginCollection {

	public Plugin findPlugin (String id) {
		Set<Plugin> plugins = container.get (id);
		if (plugins == null) {
			return null;
		}
		Iterator<Plugin> iterator = plugins.iterator ();
		// Returns the lowest plugin in the set's sort order for that id.
		if (iterator.hasNext ()) {
			return iterator.next ();
		}
		return null;
	}

	public void addPlugin (Plugin plugin) {
		Set<Plugin> plugins = container.get (plugin.id);
		if (plugins == null) {
			plugins = new TreeSet<Plugin>();
			container.put (plugin.id, plugins);
		}
		// A plugin the set already holds stays unchanged; only a debug message records the repeat.
		if (!plugins.add (plugin)) {
			BLIB.DBG_DEBUG.log ("Duplicate usage of plugin: " + plugin.toString ());
		}
	}
	
	@Override
	public String toString () {
		// Lists ids only, in sorted order.
		return container.keySet().toString ();
	}
	 
	private TreeMap<String, Set<Plugin>> container = new TreeMap<String, Set<Plugin>> ();
}

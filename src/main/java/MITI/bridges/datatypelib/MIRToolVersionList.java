/*
 * Keeps name and version pairs in insertion order, read back by index.
 */
package MITI.bridges.datatypelib;

import java.util.ArrayList;

public class MIRToolVersionList
{
	private ArrayList<MIRToolVersion> versions = new ArrayList<MIRToolVersion>();
	
	public MIRToolVersionList()
	{
		
	}
	
	public void add(String name, int version)
	{
		// Null names are skipped, so stored entries are never empty.
		if(name != null)
		{
			MIRToolVersion item = new MIRToolVersion(name, version);
			versions.add(item);
		}
	}
	
	public MIRToolVersion getToolVersion(int index)
	{
		// Indices at or past the size give null instead of throwing.
		if(index >= versions.size())
		{
			return null;
		}
		
		return versions.get(index);
	}
	
	public int getSize()
	{
		return versions.size();
	}
}

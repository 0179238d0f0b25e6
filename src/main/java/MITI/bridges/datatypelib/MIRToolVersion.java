/*
 * Pairs a display name with an integer version, ordered by the number alone; a null name counts as
 * empty.
 */
package MITI.bridges.datatypelib;

public class MIRToolVersion implements Comparable<MIRToolVersion>
{
	private String displayName;
	private int versionNumber;
	
	public MIRToolVersion(String name, int vernum)
	{
		this.displayName = name;
		this.versionNumber = vernum;
	}
	
	public String getDisplayName()
	{
		return this.displayName;
	}
	
	public int getVersionNumber()
	{
		return this.versionNumber;
	}
	
	public boolean isEmpty()
	{
		if(displayName == null)
			return true;
		
		return false;
	}
	
	@Override
	public int compareTo(MIRToolVersion ver)
	{
		// Ordering uses the difference, e.g. 7 against 3 yields 4, so higher versions sort later.
		int result = versionNumber - ver.versionNumber;
		return result;
	}
}

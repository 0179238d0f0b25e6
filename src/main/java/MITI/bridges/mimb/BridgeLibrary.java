package MITI.bridges.mimb;

public class BridgeLibrary
{
	private String bridgeId;
	private String displayName;
	private boolean enabled;
	private boolean windowsOnly;

	/**
	 * Construct Java bridge library.
	 *
	 * @param bridgeId
	 * @param displayName
	 * @param enabled
	 * @param windowsOnly
	 */
	public BridgeLibrary(String bridgeId, String displayName, boolean enabled, boolean windowsOnly)
	{
		this.bridgeId = bridgeId;
		this.displayName = displayName;
		this.enabled = enabled;
		this.windowsOnly = windowsOnly;
	}

	/**
	 * @return the bridgeId
	 */
	public String getBridgeId()
	{
		return bridgeId;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * @return the enabled
	 */
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * @return the windowsOnly
	 */
	public boolean isWindowsOnly()
	{
		return windowsOnly;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return bridgeId;
	}
}

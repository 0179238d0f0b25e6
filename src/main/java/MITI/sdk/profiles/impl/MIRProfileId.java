package MITI.sdk.profiles.impl;

/** Packs a profile id and a short id into a single int id. */
public class MIRProfileId {
	private static final int MULT=1000000;
	
	public static int getId(int profileId, int shortId) {
		return (profileId*MULT)+shortId;
	}
	
	public static int getShortId(int id) {
		return id%MULT;
	}
	
	public static int getProfileId(int id) {
		return id/MULT;
	}
}

package MITI.bridges.profiles;

/**
 * The ids of the profiles (the profile part of a packed entity id, see MITI.sdk.profiles.impl.MIRProfileId).
 * Meta Integration is 0, so its entity ids are the class ids.
 */
public class ProfileIds
{
	public static final int META_INTEGRATION = 0;
	public static final int META_INTEGRATION__GLOSSARY = 1;
	public static final int SAP_ERP_CENTRAL_COMPONENT__SAP_ERP_CENTRAL_COMPONENT = 2;
}

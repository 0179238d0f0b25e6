package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Iterator;

/**
 * This interface defines the methods to use in order to access profiling information
 */
public interface Profiler
{

	/**
	 * This enumeration provides qualification of object profiles
	 */
	public enum StoreType
	{
        RELATIONAL,
        OLAP,
        FILE,
        LOGICAL,
        REPORT
	}

	/**
	 * Return the root profile object
	 *
 	 * @return A MIRProfile instance that represents the root profile
	 */
	public MIRProfile getRootProfile ();

	/**
	 * Return an iterator for an object
	 *
	 * @param parent the parent object to provide an iterator
	 * @return objects from the parent
	 */
	public Iterator<ProfileLink> createIterator (ProfiledObject parent) throws MIRException;

	/**
	 * Get the identity of an object.
	 *
	 * @param object the object to get the identity of
	 * @return the object's name
	 * @throws MIRException when there is a MIR related error.
	 */
	public String getObjectIdentity (ProfiledObject object)
			throws MIRException;

	/**
	 * Test if an object store identity is repeatable.
	 * @param object the object to test.
	 * @return True when the object identity is repeatable, otherwise false.
	 */
	public boolean isRepeatableIdentity (ProfiledObject object) throws MIRException;

	/**
	 * Create an array of objects containing the attributes of a specified object
	 *
	 * @param object the parent object for the allocated attributes
	 * @return An array of objects containing any allocated attributes
	 * @throws MIRException an error occurred while allocating the attribute set
	 */
	public ProfiledAttribute[] getAttributes (ProfiledObject object)
			throws MIRException;

	/**
	 * Return a collection of the links to an object
	 *
	 * @param object The object to return the links for
	 * @return An array of object to object links
	 * @throws MIRException an error occurred while allocating the attribute set
	 */
	public ProfiledObject[] getLinks (ProfiledObject object)
			throws MIRException;

	/**
	 * Return the root ProfiledObject in the current profile
	 *
	 * @return the ProfiledObject for the outermost parent of the current profile
	 */
	public ProfiledObject getRootObject ();

	/**
	 * Get the model directory if one exists.
	 * @param object the model to get the model directory.
	 * @return the model directory or null.
	 * @throws MIRException and error occurred getting the model directory.
	 */
	public ProfiledObject getRootModel (ProfiledObject object) throws MIRException;

	/**
	 * Return an array of objects that represent the path from rootObject to endObject
	 *
	 * @param rootObject the root object of the requested object path
	 * @param endObject the endObject of the object path
	 * @return an array of objects representing the path
	 * @throws MIRException an error occurred while generating the path
	 */
	public ProfiledObject[] getObjectPath (ProfiledObject rootObject, ProfiledObject endObject)
			throws MIRException;

	/**
	 * Return the immediate parent of an object.
	 *
	 * @param object the object to get the parent of
	 * @return the parent of the object
	 * @throws MIRException
	 */
	public ProfiledObject getParent (ProfiledObject object) throws MIRException;

	/**
	 * Get the profile entity
	 *
	 * @param profile the profile to get the entity.
	 * @return the profile entity.
	 * @throws MIRException an error occurred while getting the profile entity.
	 */
	public MIRProfileEntity getProfileEntity (ProfiledObject profile) throws MIRException;

	/**
	 * Get the profile group
	 * @param profile the profile to get the profile group.
	 * @return the profile group.
	 * @throws MIRException an error occurred while getting the profile group
	 */
	public MIRProfileGroup getProfileGroup (ProfiledObject profile) throws MIRException;

	/**
	 *
	 * Returns the MIR Object represented by this ObjectIdentifier
	 * instance.
	 *
	 * @param objectIdentifier the identifier of the MIR object
	 * @return the MIR Object represented by this ObjectIdentifier instance
	 * @throws MIRException
	 *
	 */
	public MIRObject getMIRObject (ObjectIdentifier objectIdentifier)
			throws MIRException;

	/**
	 *
	 * Returns the Object Definition of a MIR Object.
	 *
	 * @param mirObject the MIR object to get the Object definition
	 * @return the object definition
	 *
	 */
	public ObjectDefinition getObjectDefinition (MIRObject mirObject);

	/**
	 * Get the profiled object classifier.
	 *
	 * @param object the object to get the classifier from.
	 * @return the classifier object.
	 * @throws MIRException an error occurred getting the profile object.
	 */
	public ProfiledObject getClassifier (ProfiledObject object) throws MIRException;

	/**
	 * Get the data package.
	 *
	 * @param object the profiled object to get the data package.
	 *
	 * @return the data package.
	 * @throws MIRException and error occurred getting the data package.
	 */
	public ProfiledObject getDataPackage (ProfiledObject object) throws MIRException;

	/**
	 * Determine if the profile object is a database connection object in the
	 * profile tree.
	 * @param object the object to test.
	 * @return true when the object is a database connection, otherwise false.
	 */
	public boolean isConnection (ProfiledObject object) throws MIRException;

	/**
	 * Get the store type of the profile object.
	 *
	 * @param object the object to get the store type.
	 * @return the store type of the profile object.
	 * @throws MIRException and error occurred getting the store type.
	 */
	public StoreType getStoreType (ProfiledObject object) throws MIRException;

	/**
	 * Get the profile object report item parent.  This will return report object if
	 * the object is part of a list of tables or report property.
	 * @param object the object to get the parent report item.
	 * @return the parent object.
	 * @throws MIRException and error occurred getting the report item parent.
	 */
	public ProfiledObject getReportItemParent (ProfiledObject object) throws MIRException;
	
	/**
	 * Set whether OLAP models are skipped over during iteration.
	 */
	void setSkipOverOlapModels(boolean b);
}

package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

public interface DataProvider {

	/**
	 * Gets an object definition.
	 * @param objectId the object id
	 * @param attributes the attributes to be retrieved
	 */
	ObjectDefinition get(ObjectIdentifier objectId, AttributeIdentifier[] attributes) throws MIRException;
	
	/**
	 * Gets an attribute from a given object.
	 * @param oid the object id
	 * @param attributeId the attribute identifier
	 * @return the attribute value
	 */
	AttributeValue getAttributeValue(ObjectIdentifier oid, AttributeIdentifier attributeId) throws MIRException;
	
	/**
	 * Gets a list of object definitions
	 * @param objectDefinitions the object definitions to be retrieved
	 * @param attributes the attributes to be retrieved
	 */
	ObjectDefinition[] get(ObjectDefinition[] objectDefinitions, AttributeIdentifier[] attributes) throws MIRException;

	/**
	 * Gets the list of objects linked to an object
	 * @param objectId the object
	 * @param links the links to be retrieved
	 * @param attributes the attributes to be retrieved
	 */
	LinkedObject[] list(ObjectIdentifier objectId, LinkIdentifier[] links, AttributeIdentifier[] attributes) throws MIRException;
	
	/**
	 * Gets the list of objects linked to an object.
	 * @param objectDefinition the object
	 * @param link the link
	 * @param attributes the attributes to be retrieved
	 */
	LinkedObject[] list(ObjectDefinition objectDefinition, LinkIdentifier link, AttributeIdentifier attributes) throws MIRException;
	
	/**
	 * Gets the list of objects linked to a list of objects.
	 * @param objectIds the objects
	 * @param links the links
	 * @param attributes the attributes to be retrieved
	 */
	ObjectDefinition[] list(ObjectIdentifier[] objectIds, LinkIdentifier[] links, AttributeIdentifier[] attributes) throws MIRException;
	
	/**
	 * Gets the list of objects linked to an object.
	 * @param oid the object
	 * @param linkTypes the links to retrieve
	 * @param attributes the attributes to be retrieved
	 */
	LinkedObject[] list(ObjectIdentifier oid, short[] linkTypes, AttributeIdentifier[] attributes) throws MIRException;

	/**
	 * Gets the object path between two objects.
	 * @param objectIdentifier start point.
	 * @param reverseObjectId end point.
	 * @return the {@link LinkedObject linked objects} between the start and end point.
	 */
	LinkedObject[] getObjectPath(ObjectIdentifier objectIdentifier, ObjectIdentifier reverseObjectId) throws MIRException;
	/**
	 * Gets the id mapping for an internally generated object of the given source object.
	 */
	ObjectIdentifier getInternalContentId(ObjectIdentifier sourceOid, ObjectIdentifier internalOid) throws MIRException;

	/** Gets the toplevel object for the given object. */
	ObjectDefinition getRoot(ObjectDefinition objectDefinition) throws MIRException;

	/** Gets the object type given the object id. */
	short getObjectType(ObjectIdentifier objectId) throws MIRException;

	/** Gets the "parent" object of the given object. */
	ObjectDefinition getParent(ObjectDefinition od) throws MIRException;
	
	/** Gets the auto profile for the given object. */
	String getAutoProfile(ObjectIdentifier autoOid) throws MIRException;
}

package MITI.sdk.profiles;

import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.ArrayUtil;

import java.util.List;

/**
 * Link extensions for model lineage profiling
 */
public class LineageProfileLink extends ProfileLink
{
	// Define our class attributes
	private String[] parentOperations;
	private String[] parentOperationDescriptions;
	private String[] operations;
	private String[] operationDescriptions;
	private ProfiledObject databaseOperation;
	private ProfiledObjectDefinition sourceParent;
	private ProfiledObjectDefinition destinationParent;
	
	/**
	 * Constructor for our object
	 * @param source the source object
	 * @param destination the destination object
	 * @param link_type the type of link
	 */
	public LineageProfileLink (ProfiledObject source, ProfiledObject destination,
							   ProfileLink.LINK_TYPE link_type)
	{
		super (source, destination, link_type);
	}

	/**
	 * Constructor for extended link information
	 * @param source the source object
	 * @param destination the destination object
	 * @param operations the list of lineage operations
	 * @param operationDescriptions the list of operation descriptions
	 * @param parentOperations the list of parent operations
	 * @param parentOperationDescriptions the list of parent operation descriptions
	 * @param linkType the type of lineage link
	 */
	public LineageProfileLink (ProfiledObject source, ProfiledObject destination, List<String> operations,
							   List<String> operationDescriptions, List<String> parentOperations,
							   List<String> parentOperationDescriptions, ProfileLink.LINK_TYPE linkType)
	{
		super (source, destination, linkType);
		this.operations = (String[]) ArrayUtil.toArray(operations, String.class);
		this.operationDescriptions = (String[]) ArrayUtil.toArray(operationDescriptions, String.class);
		this.parentOperations = (String[]) ArrayUtil.toArray(parentOperations, String.class);
		this.parentOperationDescriptions = (String[]) ArrayUtil.toArray(parentOperationDescriptions, String.class);
	}

	/**
	 * Get the link expressions.
	 *
	 * @return the link expressions
	 */
	public String[] getLinkExpressions() {
		return operations;
	}
	/**
	 * Get the parent link expression descriptions .
	 *
	 * @return the parent link expression descriptions
	 */
	public String[] getParentLinkExpressionDescriptions() {
		return parentOperationDescriptions;
	}
	/**
	 * Get the parent link expressions.
	 *
	 * @return the link expressions
	 */
	public String[] getParentLinkExpressions() {
		return parentOperations;
	}
	/**
	 * Get the link expression descriptions .
	 *
	 * @return the link expression descriptions
	 */
	public String[] getLinkExpressionDescriptions() {
		return operationDescriptions;
	}

	/**
	 * Return the database operation associated with this link
	 *
	 * @return the owning database operation
	 */
	public ProfiledObject getDatabaseOperation()
	{
		return (databaseOperation);
	}

	/**
	 * Set the database operation associated with this link
	 *
	 * @param databaseOperation the owning database operation
	 */
	public void setDatabaseOperation(ProfiledObject databaseOperation)
	{
		this.databaseOperation = databaseOperation;
	}

	/**
	 * Set the source parent object for this link
	 *
	 * @param parent the parent object
	 */
	public void setSourceParent (ProfiledObjectDefinition parent)
	{
		this.sourceParent = parent;
	}

	/**
	 * Get the source parent object
	 *
	 * @return the parent object
	 */
	public ProfiledObjectDefinition getSourceParent ()
	{
		return (this.sourceParent);
	}

	/**
	 * Set the destination parent object for this link
	 *
	 * @param parent the parent object
	 */
	public void setDestinationParent (ProfiledObjectDefinition parent)
	{
		this.destinationParent = parent;
	}

	/**
	 * Get the destination parent object
	 *
	 * @return the parent object
	 */
	public ProfiledObjectDefinition getDestinationParent ()
	{
		return (this.destinationParent);
	}
}

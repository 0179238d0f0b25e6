/*
 * Holds the description of one bridge as plain values, each read through its own getter, with no
 * logic or checks of its own. No setters or parsing appear here: the fields are protected, so only
 * subclasses or code in this package can fill them, and they are read afterwards through the
 * getters. Booleans start false, and the alias map starts empty.
 */
package MITI.util.text;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The specification of one bridge of the bridge list (collection MBLST): its identity, direction
 * ("Import" or "Export"), vendor, tool, methodology and metadata coverage, and its aliases by id.
 * The String properties are "" when empty, never null.
 */
public class BridgeSpecificationLiteral extends TextLiteral
{
	/**
	 * Each String field starts as "", so a field never assigned reads back as "" rather than null.
	 */
	protected String internalCode_DescriptionLiteralId = "";
	/**
	 * bridge_Id is a separate field from the id given to the constructor; nothing in this class
	 * keeps the two equal.
	 */
	protected String bridge_Id = "";
	protected String bridge_DisplayName = "";
	protected String bridge_Direction = "";
	protected String bridge_PartnershipLevel = "";
	/**
	 * The vendor and tool fields are free text as filled in; nothing here checks their format.
	 */
	protected String vendor_Name = "";
	protected String vendor_Id = "";
	protected String vendor_Web = "";
	protected String tool_Name = "";
	protected String tool_PreviousName = "";
	protected String tool_Versions = "";
	protected String tool_Web = "";
	protected String methodology_Summary = "";
	protected String methodology_ToolCategory = "";
	protected String methodology_MetadataCoverage_Summary = "";
	protected String methodology_MetadataCoverage_DataIntegrationProcess_Type = "";
	protected String methodology_MetadataCoverage_BusinessIntelligenceProcess_Type = "";
	protected String toolInterface_Summary = "";
	protected String toolInterface_Api = "";
	protected String toolInterface_File = "";
	/**
	 * Boolean fields take Java's default, false, until assigned, so a flag that is never filled
	 * reads as not supported.
	 */
	protected boolean bridge_IsEnabled;
	/**
	 * bridge_IsAlias and bridgeAliases are independent: filling the map does not set the flag, and
	 * setting the flag does not fill the map.
	 */
	protected boolean bridge_IsAlias;
	protected boolean bridge_IsWindowsOnly;
	protected boolean bridge_IsToolRequired;
	protected boolean bridge_IsRepositoryBrowsable;
	protected boolean bridge_IsIncrementallyHarvestable;
	protected boolean bridge_IsRepositoryMultiModel;
	protected boolean bridge_IsMimbOemEnabled;
	/**
	 * The coverage flags follow the same grouping as the coverage String fields (Repository,
	 * DataStore, DataIntegrationProcess, BusinessIntelligenceProcess).
	 */
	protected boolean methodology_MetadataCoverage_Repository;
	protected boolean methodology_MetadataCoverage_ModelGraphicalLayout;
	protected boolean methodology_MetadataCoverage_DataStore_RecordModel;
	protected boolean methodology_MetadataCoverage_DataStore_XmlSchemas;
	protected boolean methodology_MetadataCoverage_DataStore_ObjectModel;
	protected boolean methodology_MetadataCoverage_DataStore_PhysicalDataModel;
	protected boolean methodology_MetadataCoverage_DataStore_LogicalDataModel;
	protected boolean methodology_MetadataCoverage_DataStore_DimensionalModel;
	protected boolean methodology_MetadataCoverage_DataStore_ViewExpressionParsing;
	protected boolean methodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore;
	protected boolean methodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage;
	protected boolean methodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing;
	protected boolean methodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing;
	protected boolean methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure;
	/**
	 * A LinkedHashMap keeps the aliases in the order they were put in, so iterating them gives
	 * that order.
	 */
	protected Map<String, BridgeSpecificationLiteral> bridgeAliases = new LinkedHashMap<String, BridgeSpecificationLiteral>();

	/**
	 * Only id and text are passed on; every other field keeps its initial value until assigned.
	 */
	public BridgeSpecificationLiteral(String id, String text)
	{
		super(id, text);
	}

	/**
	 * Each String getter returns its field as it stands, so it gives "" when the field was never
	 * assigned.
	 */
	public String getInternalCode_DescriptionLiteralId()
	{
		return internalCode_DescriptionLiteralId;
	}

	public String getBridge_Id()
	{
		return bridge_Id;
	}

	public String getBridge_DisplayName()
	{
		return bridge_DisplayName;
	}

	public String getBridge_Direction()
	{
		return bridge_Direction;
	}

	public String getBridge_PartnershipLevel()
	{
		return bridge_PartnershipLevel;
	}

	public String getVendor_Name()
	{
		return vendor_Name;
	}

	public String getVendor_Id()
	{
		return vendor_Id;
	}

	public String getVendor_Web()
	{
		return vendor_Web;
	}

	public String getTool_Name()
	{
		return tool_Name;
	}

	public String getTool_PreviousName()
	{
		return tool_PreviousName;
	}

	public String getTool_Versions()
	{
		return tool_Versions;
	}

	public String getTool_Web()
	{
		return tool_Web;
	}

	public String getMethodology_Summary()
	{
		return methodology_Summary;
	}

	public String getMethodology_ToolCategory()
	{
		return methodology_ToolCategory;
	}

	public String getMethodology_MetadataCoverage_Summary()
	{
		return methodology_MetadataCoverage_Summary;
	}

	public String getMethodology_MetadataCoverage_DataIntegrationProcess_Type()
	{
		return methodology_MetadataCoverage_DataIntegrationProcess_Type;
	}

	public String getMethodology_MetadataCoverage_BusinessIntelligenceProcess_Type()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Type;
	}

	public String getToolInterface_Summary()
	{
		return toolInterface_Summary;
	}

	public String getToolInterface_Api()
	{
		return toolInterface_Api;
	}

	public String getToolInterface_File()
	{
		return toolInterface_File;
	}

	/**
	 * Boolean getters use the is prefix; because the field names already contain Is, the names
	 * read isBridge_Is..., as in isBridge_IsEnabled.
	 */
	public boolean isBridge_IsEnabled()
	{
		return bridge_IsEnabled;
	}

	public boolean isBridge_IsAlias()
	{
		return bridge_IsAlias;
	}

	public boolean isBridge_IsWindowsOnly()
	{
		return bridge_IsWindowsOnly;
	}

	public boolean isBridge_IsToolRequired()
	{
		return bridge_IsToolRequired;
	}

	public boolean isBridge_IsRepositoryBrowsable()
	{
		return bridge_IsRepositoryBrowsable;
	}

	public boolean isBridge_IsIncrementallyHarvestable()
	{
		return bridge_IsIncrementallyHarvestable;
	}

	public boolean isBridge_IsRepositoryMultiModel()
	{
		return bridge_IsRepositoryMultiModel;
	}

	public boolean isBridge_IsMimbOemEnabled()
	{
		return bridge_IsMimbOemEnabled;
	}

	/**
	 * These coverage getters, down to the last one, only read the flags; each is false unless the
	 * field was assigned.
	 */
	public boolean isMethodology_MetadataCoverage_Repository()
	{
		return methodology_MetadataCoverage_Repository;
	}

	public boolean isMethodology_MetadataCoverage_ModelGraphicalLayout()
	{
		return methodology_MetadataCoverage_ModelGraphicalLayout;
	}

	public boolean isMethodology_MetadataCoverage_DataStore_RecordModel()
	{
		return methodology_MetadataCoverage_DataStore_RecordModel;
	}

	public boolean isMethodology_MetadataCoverage_DataStore_XmlSchemas()
	{
		return methodology_MetadataCoverage_DataStore_XmlSchemas;
	}

	public boolean isMethodology_MetadataCoverage_DataStore_ObjectModel()
	{
		return methodology_MetadataCoverage_DataStore_ObjectModel;
	}

	public boolean isMethodology_MetadataCoverage_DataStore_PhysicalDataModel()
	{
		return methodology_MetadataCoverage_DataStore_PhysicalDataModel;
	}

	public boolean isMethodology_MetadataCoverage_DataStore_LogicalDataModel()
	{
		return methodology_MetadataCoverage_DataStore_LogicalDataModel;
	}

	public boolean isMethodology_MetadataCoverage_DataStore_DimensionalModel()
	{
		return methodology_MetadataCoverage_DataStore_DimensionalModel;
	}

	public boolean isMethodology_MetadataCoverage_DataStore_ViewExpressionParsing()
	{
		return methodology_MetadataCoverage_DataStore_ViewExpressionParsing;
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore()
	{
		return methodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore;
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage()
	{
		return methodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage;
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing()
	{
		return methodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing;
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion()
	{
		return methodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource;
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing;
	}

	/**
	 * This is the last boolean getter; like the others it returns the field as it stands.
	 */
	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure()
	{
		return methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure;
	}

	/**
	 * @return the aliases of this bridge, by bridge id
	 */
	public Map<String, BridgeSpecificationLiteral> getBridgeAliases()
	{
		// Returns the map itself, not a copy, so changes a caller makes to it change this bridge's
		// aliases.
		return bridgeAliases;
	}
}

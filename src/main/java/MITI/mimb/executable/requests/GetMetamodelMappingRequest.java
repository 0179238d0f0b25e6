/*
 * Builds a self-closing GetMetamodelMappingRequest element naming an import bridge, an export
 * bridge, a join type and whether models are merged.
 */
package MITI.mimb.executable.requests;

/**
 * Asks for the mapping between the metamodels of an import and an export bridge.
 */
public class GetMetamodelMappingRequest extends Request
{
	private String importBridgeId;
	private String exportBridgeId;
	private String mappingJoinType;
	private boolean mergeModels = false;

	public void setImportBridgeId(String importBridgeId)
	{
		this.importBridgeId = importBridgeId;
	}

	public void setExportBridgeId(String exportBridgeId)
	{
		this.exportBridgeId = exportBridgeId;
	}

	public void setMappingJoinType(String mappingJoinType)
	{
		this.mappingJoinType = mappingJoinType;
	}

	public void setMergeModels(boolean mergeModels)
	{
		this.mergeModels = mergeModels;
	}

	@Override
	public String toXml()
	{
		// The join type is written under the name mappingType; null ids or type are left out, e.g.
		// only importBridgeId "A" set gives importBridgeIdentifier="A" mergeModels="false".
		return "<GetMetamodelMappingRequest" + commonAttributes() + attribute("importBridgeIdentifier", importBridgeId)
				+ attribute("exportBridgeIdentifier", exportBridgeId) + attribute("mappingType", mappingJoinType) + attribute("mergeModels", mergeModels)
				+ " xmlns=\"" + NAMESPACE + "\"/>";
	}
}

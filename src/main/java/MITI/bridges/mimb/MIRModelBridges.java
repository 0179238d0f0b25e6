/*
 * Builds and caches, for each MIMB home directory, the import and export bridge lists, read from
 * conf/ModelBridgeList.xml when that file exists and otherwise from the localized bridge
 * specification literals under the MBLST prefix. load validates the home directory, looks up the
 * cache by the list file's path, and on a miss creates an instance, fills its two maps through
 * initialize, then stores it. loadBridgeLibrary and getBridges then read those maps by id and
 * direction. The static helpers search the same literals on their own to assemble a
 * BridgeSpecification for one bridge.
 */
package MITI.bridges.mimb;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.XmlUtil;
import MITI.util.file.FileCache;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralsCollection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MIRModelBridges
{
	private static FileCache<MIRModelBridges> cache = new FileCache<MIRModelBridges>();

	/*
	 * <?xml version='1.0' encoding='utf-8'?> <ModelBridgeList xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"> <Import> <Bridge
	 * enabled="true" windowsOnly="false" id="FileBRIDGE"> <DisplayName enabled="true">File Bridge</DisplayName> </Bridge> <Bridge
	 * enabled="false" windowsOnly="false" id="EXAMPLEBRIDGE"> <DisplayName enabled="true">Example Bridge</DisplayName> </Bridge> </Import>
	 * <Export> <Bridge enabled="true" windowsOnly="false" id="FileBRIDGE"> <DisplayName enabled="true">File Bridge</DisplayName> </Bridge>
	 * <Bridge enabled="false" windowsOnly="false" id="EXAMPLEBRIDGE"> <DisplayName enabled="true">Example Bridge</DisplayName> </Bridge>
	 * </Export> </ModelBridgeList>
	 */

	public static MIRModelBridges load(File mimbHome, MIRLogger logger) throws MIRException
	{
		if (mimbHome == null || !mimbHome.exists() || !mimbHome.isDirectory())
		{
			throw new MIRException(MBCM.ERR_WRONG_MIMB_HOME_DIR.getMessage());
		}

		// The same path is the cache key whether or not the file exists, so a home without a list
		// file still gets one entry, built from the literals.
		File confFn = new File(mimbHome, "conf" + File.separator + "ModelBridgeList.xml");
		MIRModelBridges result = cache.get(confFn);
		if (result == null)
		{
			result = new MIRModelBridges();

			if (confFn.exists() && confFn.isFile())
			{
				result.initialize(confFn, logger);
			}
			else	// run without model bridge list file
			{

				result.initialize(null, logger); // init from localization
			}
			cache.add(confFn, result);
		}
		return result;
	}

	/**
	 * Both maps are keyed by bridge id, so getBridges yields bridges in ascending id order. A
	 * second entry with the same id replaces the first.
	 */
	private TreeMap<String, BridgeLibrary> importBridges = new TreeMap<String, BridgeLibrary>();
	private TreeMap<String, BridgeLibrary> exportBridges = new TreeMap<String, BridgeLibrary>();

	private MIRModelBridges()
	{
	}

	private void initialize(File confFile, MIRLogger logger) throws MIRException
	{

		try
		{
			// Import is loaded before export. A null document leaves both maps empty without
			// raising an error.
			if (confFile != null)
			{
				Document doc = MIRBridgeLib.parseXmlFile(confFile, logger);
				if (doc != null)
				{
					Element root = doc.getDocumentElement();
					loadBridges(root, false, logger);
					loadBridges(root, true, logger);
				}
			}
			else
				// get bridges from localization
			{
				// If no literal collection is registered for the prefix, both maps stay empty.
				TextLiteralsCollection bridgesLitColl = TextLiteralsCollection.getByPrefix(MBLST.prefix());
				if (bridgesLitColl != null)
				{
					Collection<TextLiteral> bridgeLiterals = (Collection<TextLiteral>) bridgesLitColl.getAllLiterals();
					for (TextLiteral t : bridgeLiterals)
					{
						BridgeSpecificationLiteral bridge = (BridgeSpecificationLiteral) t;
						addBridge(bridge, bridge.isBridge_IsEnabled());
					}
				}
			}
		}
		catch (IOException e)
		{
			throw new MIRException(MBCM.ERR_CANNOT_READ_CONFIG_FILE.getMessage(confFile.getAbsolutePath(), e.getMessage()), e);
		}
		catch (ParserConfigurationException e)
		{
			throw new MIRException(MIRSDK.XML_PARSER_INIT.getMessage(e.getMessage()), e);
		}
		catch (SAXException e)
		{
			throw new MIRException(MBCM.ERR_CANNOT_PARSE_CONFIG_FILE.getMessage(confFile.getAbsolutePath(), e.getMessage()), e);
		}
	}

	private void addBridge(BridgeSpecificationLiteral bridge, boolean enabled)
	{
		// A Windows-only bridge is skipped on other platforms, and because the alias loop is
		// inside this check, its aliases are skipped with it.
		if (!(!MachineInfo.isWindows() && bridge.isBridge_IsWindowsOnly()))
		{
			BridgeLibrary bl = new BridgeLibrary(bridge.getBridge_Id(), bridge.getBridge_DisplayName(), enabled, bridge.isBridge_IsWindowsOnly());
			// Any direction text other than "Import" puts the bridge in the export map.
			if (bridge.getBridge_Direction().equals("Import"))
			{
				this.importBridges.put(bl.getBridgeId(), bl);
			}
			else
			{
				this.exportBridges.put(bl.getBridgeId(), bl);
			}
			// Each alias goes into the map for its own direction. It is enabled only when both
			// this bridge's literal flag and the alias's flag are true, so an enabled bridge with
			// a disabled alias registers that alias as disabled.
			for (BridgeSpecificationLiteral aliase : (Collection<BridgeSpecificationLiteral>) (Collection) bridge.getBridgeAliases().values())
			{
				addBridge(aliase, bridge.isBridge_IsEnabled() && aliase.isBridge_IsEnabled());
			}
		}
	}

	private void loadBridges(Element root, boolean direction, MIRLogger logger)
	{
		String dirStr = direction ? "Export" : "Import";
		Element elm = XmlUtil.getFirstElement(root, dirStr);
		if (elm != null)
		{
			ArrayList<Element> dirElms = XmlUtil.getChildElements(elm, "Bridge");
			if (dirElms != null)
			{
				for (Element br : dirElms)
				{
					// DOM getAttribute returns an empty string for a missing attribute, so a
					// missing enabled means enabled and a missing windowsOnly means not
					// Windows-only.
					boolean brEnabled = !br.getAttribute("enabled").equalsIgnoreCase("false");
					boolean brWindowsOnly = br.getAttribute("windowsOnly").equalsIgnoreCase("true");

					if (brWindowsOnly && !MachineInfo.isWindows())
					{
						continue;
					}

					String brId = br.getAttribute("id");
					// A Bridge element without an id is logged as an invalid configuration and
					// skipped. The other Bridge elements are still loaded.
					if (brId.isEmpty())
					{
						MBCM.MODEL_BRIDGE_CONFIGURATION_FILE_INVALID.log(logger);
						continue;
					}

					// Each DisplayName child creates its own entry, and a Bridge with no
					// DisplayName adds nothing. Example: Bridge id="X" with one DisplayName
					// without an id and one with id="Y" registers both X and Y. Two DisplayNames
					// without an id both use X, and the later one wins.
					ArrayList<Element> displayNameElms = XmlUtil.getChildElements(br, "DisplayName");
					if (displayNameElms != null)
					{
						for (Element dn : displayNameElms)
						{
							boolean displayNameEnabled = !dn.getAttribute("enabled").equalsIgnoreCase("false");

							String displayNameIdStr = dn.getAttribute("id");
							String displayNameId = (displayNameIdStr.isEmpty()) ? brId : displayNameIdStr;
							String displayName = XmlUtil.getElementValue(dn);

							BridgeLibrary bridgeLibrary = new BridgeLibrary(displayNameId, displayName, brEnabled && displayNameEnabled,
									brWindowsOnly);
							if (direction)
							{
								exportBridges.put(displayNameId, bridgeLibrary);
							}
							else
							{
								importBridges.put(displayNameId, bridgeLibrary);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null when the id is not registered for the requested direction.
	 */
	public BridgeLibrary loadBridgeLibrary(String id, boolean isExport)
	{
		BridgeLibrary model;
		if (isExport)
		{
			model = this.exportBridges.get(id);
		}
		else
		{
			model = this.importBridges.get(id);
		}
		return model;
	}

	/**
	 * Returns the map's values view, which reflects later changes to this instance's map.
	 */
	public Collection<BridgeLibrary> getBridges(boolean exportBridges)
	{
		if (exportBridges)
		{
			return this.exportBridges.values();
		}
		else
		{
			return this.importBridges.values();
		}
	}

	/**
	 * Scans the literals in collection order and returns the first one with a matching id, or null
	 * if none matches. Literals of the opposite direction are skipped. A direction that is neither
	 * "Import" nor "Export" matches both kinds of request.
	 */
	public static BridgeSpecificationLiteral getBridgeSpecificationLiteral(String bridgeId, boolean export)
	{
		TextLiteralsCollection litCol = TextLiteralsCollection.getByPrefix(MBLST.prefix());
		if (litCol != null)
		{
			Collection<TextLiteral> specLiterals = (Collection<TextLiteral>) litCol.getAllLiterals();
			for (TextLiteral t : specLiterals)
			{
				BridgeSpecificationLiteral bridge = (BridgeSpecificationLiteral) t;

				if ((!export && bridge.getBridge_Direction().equals("Export"))
						|| (export && bridge.getBridge_Direction().equals("Import")))
				{
					continue;
				}
				if (bridge.getBridge_Id().equals(bridgeId))
				{
					return bridge;
				}
			}
		}

		return null;
	}

	private static TextLiteral getLiteral(String resourceNamePrefix, String id)
	{
		TextLiteralsCollection litCol = TextLiteralsCollection.getByPrefix(resourceNamePrefix);
		if (litCol != null)
		{
			return (litCol.getLiteral(id));
		}
		return null;
	}

	/**
	 * Uses the localized literal for the id and direction when one is found, and defaultSpecLit
	 * otherwise.
	 */
	public static BridgeSpecification buildSpecification(String bridgeId, boolean isExport, BridgeSpecificationLiteral defaultSpecLit,
			String bridgeTextLiteralsPrefix, Class<? extends BridgeInterface> bridgeMainClass) throws MIRException
	{
		String descriptionLiteral;
		BridgeSpecificationLiteral bridgeSpecLIt = getBridgeSpecificationLiteral(bridgeId, isExport);
		if (bridgeSpecLIt == null)
		{
			bridgeSpecLIt = defaultSpecLit;
		}

		TextLiteral literalDesc = getLiteral(bridgeTextLiteralsPrefix, bridgeSpecLIt.getInternalCode_DescriptionLiteralId());
		if (literalDesc != null)
		{
			descriptionLiteral = literalDesc.getText();
		}
		else
		{
			// When no description literal exists, the text becomes "*** " followed by the literal
			// id, which keeps the gap visible in the output.
			descriptionLiteral = "*** " + bridgeSpecLIt.getInternalCode_DescriptionLiteralId();
		}

		VersionInfo bridgeVersion = VersionInfo.loadMitiJar(bridgeMainClass);
		// The version string stays empty when no version info can be loaded for the bridge class's
		// jar. Otherwise it is "version - date".
		String toolVersion = "";
		if (bridgeVersion != null)
		{
			toolVersion = bridgeVersion.getVersionString() + " - " + bridgeVersion.getDate();
		}

		return new BridgeSpecification(bridgeSpecLIt.getTool_Web(), bridgeSpecLIt.getVendor_Name(), bridgeSpecLIt.getTool_Name(),
				bridgeSpecLIt.getTool_Versions(), bridgeSpecLIt.getMethodology_Summary(), bridgeSpecLIt.getId(), toolVersion,
				descriptionLiteral, bridgeSpecLIt.isBridge_IsRepositoryMultiModel());
	}
}

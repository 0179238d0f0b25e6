/*
 * Implements the generated MIMB operation interface by building XML request strings by hand and
 * reading the XML documents that a REST endpoint returns. Each implemented operation follows the
 * same path. A private create...Xml wrapper calls a public static append... builder that writes
 * into a StringBuffer. MimbRestUtil.callRestXmlApi then sends that text to the stored URL, and the
 * returned root element is checked by namespace and local name before a static parse... method
 * copies its attributes and children into a new generated response object. The static
 * createXmlRequest and parseXmlResponse expose the same builders and parsers by runtime type or by
 * root element, so they can be used without an instance.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeParameterValue;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BridgeSpecificationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.BridgeTypeDisplayName;
import MITI.sf.client.axis.gen.BrowseType;
import MITI.sf.client.axis.gen.CreateProcessRequest;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameterPossibleValue;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsRequest;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodology;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeTool;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeToolInterface;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeVendor;
import MITI.sf.client.axis.gen.GetMetamodelMappingRequest;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.MimbExecutionState;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.RunMimbExtendedRequest;
import MITI.sf.client.axis.gen.RunMimbResponse;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.SaveBridgeParametersRequestType;
import MITI.sf.client.axis.gen.SaveBridgeParametersResponse;
import MITI.sf.client.axis.gen.StartBrowseRequest;
import MITI.sf.client.axis.gen.StartMimbExtendedRequest;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionResponse;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds no state besides the endpoint URL. Every request string is built in a fresh local buffer
 * and every response object is created per call, so nothing parsed is kept between calls.
 * Implemented operations return null when the reply root is not the expected element, so callers
 * must check the result before using it.
 */
public class MimbRest implements MIMB
{
    /**
     * Endpoint for every operation. It is assigned only in the constructor and passed unchanged to
     * MimbRestUtil.callRestXmlApi, with the license token for all operations except the stop call.
     */
    private URL url;

    /**
     * Constructor
     * 
     * @param url
     *            URL of the MIMB REST service
     */
    public MimbRest(URL url)
    {
        this.url = url;
    }
    
    /**
     * Chooses a builder from the runtime class of the request and returns the built text. This is
     * an instanceof chain, so the first matching branch wins: a subclass tested after its
     * superclass would be built as the superclass. When adding branches, keep subtypes ahead of
     * their parents. A null request fails every instanceof test and, like any unlisted class,
     * yields an empty string.
     */
    public static String createXmlRequest(Object request)
    {
        StringBuffer sb = new StringBuffer();

        if (request instanceof BrowseType)
        {
            appendBrowseRequest(sb, (BrowseType) request);
        }
        else if (request instanceof CreateProcessRequest)
        {
            appendCreateProcessRequest(sb, (CreateProcessRequest) request);
        }
        else if (request instanceof GetBridgeInformationRequest)
        {
            appendBridgeInformationRequest(sb, (GetBridgeInformationRequest) request);
        }
        else if (request instanceof BridgeListType)
        {
            appendBridgeListRequest(sb, (BridgeListType) request);
        }
        else if (request instanceof GetBridgeSpecsRequest)
        {
            appendBridgeSpecsRequest(sb, (GetBridgeSpecsRequest) request);
        }
        else if (request instanceof GetMetamodelMappingRequest)
        {
            // not supported, produces an empty request
        }
        else if (request instanceof GetMimbExecutionStatusRequest)
        {
            appendMimbExecutionStatusRequest(sb, (GetMimbExecutionStatusRequest) request);
        }
        else if (request instanceof RunMimbType)
        {
            appendRunMimbRequest(sb, (RunMimbType) request);
        }
        else if (request instanceof RunMimbExtendedRequest)
        {
            // not supported, produces an empty request
        }
        else if (request instanceof SaveBridgeParametersRequestType)
        {
            // not supported, produces an empty request
        }
        else if (request instanceof StartBrowseRequest)
        {
            appendStartBrowseRequest(sb, (StartBrowseRequest) request);
        }
        else if (request instanceof StartMimbRequest)
        {
            appendStartMimbRequest(sb, (StartMimbRequest) request);
        }
        else if (request instanceof StartMimbExtendedRequest)
        {
            // not supported, produces an empty request
        }
        else if (request instanceof StartTestRequest)
        {
            appendStartTestRequest(sb, (StartTestRequest) request);
        }
        else if (request instanceof StopMimbExecutionRequest)
        {
            appendStopMimbRequest(sb, (StopMimbExecutionRequest) request);
        }
        else if (request instanceof TestType)
        {
            appendTestRequest(sb, (TestType) request);
        }

        return sb.toString();
    }
    
    /**
     * Fills a response object supplied by the caller from a parsed root element, choosing the
     * parser by the element's namespace and local name. Each branch casts without checking, so the
     * caller must pass the class that matches the root. For example, a StartMimbResponse root
     * paired with a GetBridgeListResponse argument raises ClassCastException. A root that matches
     * no branch leaves the response untouched.
     */
    public static void parseXmlResponse(Element docNd, Object response)
    {
        // Run, bridge information, bridge list and bridge specs roots are matched in NS_MIMB_EXE,
        // while execution status, start and stop roots are matched in NS_MIMB. Using the wrong
        // namespace makes a branch silently not match.
        if (XmlUtil.isElementNode(docNd, SoapUtil.NS_MIMB_EXE, "RunMimbResponse"))
        {
            parseRunMimbResponse(docNd, (RunMimbResponse) response);
        }
        else if (XmlUtil.isElementNode(docNd, SoapUtil.NS_MIMB_EXE, "GetBridgeInformationResponse"))
        {
            parseBridgeInformationResponse(docNd, (GetBridgeInformationResponse) response);
        }
        else if (XmlUtil.isElementNode(docNd, SoapUtil.NS_MIMB_EXE, "GetBridgeListResponse"))
        {
            parseBridgeListResponse(docNd, (GetBridgeListResponse) response);
        }
        else if (XmlUtil.isElementNode(docNd, SoapUtil.NS_MIMB, "GetMimbExecutionStatusResponse"))
        {
            parseMimbExecutionStatusResponse(docNd, (GetMimbExecutionStatusResponse) response);
        }
        else if (XmlUtil.isElementNode(docNd, SoapUtil.NS_MIMB, "StartMimbResponse"))
        {
            parseStartMimbResponse(docNd, (StartMimbResponse) response);
        }
        else if (XmlUtil.isElementNode(docNd, SoapUtil.NS_MIMB_EXE, "GetBridgeSpecsResponse"))
        {
            parseGetBridgeSpecsResponse(docNd, (GetBridgeSpecsResponse) response);
        }
        else if (XmlUtil.isElementNode(docNd, SoapUtil.NS_MIMB, "StopMimbExecutionResponse"))
        {
            parseStopMimbExecutionResponse(docNd, (StopMimbExecutionResponse) response);
        }
    }
    
    /** Takes a BridgeListType document. */
    public static void appendBridgeListRequest(StringBuffer sb, BridgeListType request)
    {
        // starting tag
        sb.append("<GetBridgeListRequest");

        // XML attribute
        sb.append(" direction=\"" + request.getDirection().toString() + "\"");
        // Language and user identity are optional. They are written, escaped, only when non-null,
        // so a null leaves the attribute out rather than writing it empty. Direction, written just
        // before, is required, because its toString is called without a null check.
        if (request.getLanguage() != null)
            sb.append(" language=\"" + XmlUtil.escapeXml(request.getLanguage()) + "\"");
        if (request.getUserIdentity() != null)
            sb.append(" userIdentity=\"" + XmlUtil.escapeXml(request.getUserIdentity()) + "\"");
        // Specification is appended as its plain string form without escaping. parseBridgeListType
        // reads it back with Boolean.parseBoolean, so only the text true, in any letter case,
        // comes back as true.
        sb.append(" specification=\"" + request.getSpecification() + "\"");

        // namespace attributes
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");

        // finish tag
        sb.append("/>");
    }

    /**
     * Wrappers like this give each operation a fresh buffer around the shared static builder. The
     * builders themselves append into any caller's buffer, which is how the start builders nest a
     * complete inner request.
     */
    private String createBridgeListRequestXml(BridgeListType request)
    {
        StringBuffer sb = new StringBuffer();
        appendBridgeListRequest(sb, request);
        return sb.toString();
    }

    /**
     * Returns a non-null object even for a null element. A Bridge without a DisplayName child
     * therefore still gets an empty display name object with lastUsed false.
     */
    private static BridgeTypeDisplayName parseBridgeTypeDisplayName(Element docNd)
    {
        BridgeTypeDisplayName response = new BridgeTypeDisplayName();
        if (docNd != null)
        {
            response.setBridgeDisplayName(docNd.getAttribute("bridgeDisplayName"));
            // DOM getAttribute returns an empty string for a missing attribute.
            // Boolean.parseBoolean is true only for the text true, ignoring case: TRUE gives true,
            // while 1, yes or an empty value give false.
            response.setLastUsed(Boolean.parseBoolean(docNd.getAttribute("lastUsed")));
        }
        return response;
    }

    /**
     * Follows the same null contract as parseBridgeTypeDisplayName. A missing Specification
     * element yields an empty specification rather than null, with its string fields empty and
     * isMultiModel false.
     */
    private static BridgeSpecificationType parseBridgeSpecificationType(Element docNd)
    {
        BridgeSpecificationType response = new BridgeSpecificationType();
        if (docNd != null)
        {
            response.setIsMultiModel(Boolean.parseBoolean(docNd.getAttribute("isMultiModel")));
            response.setMethodology(docNd.getAttribute("methodology"));
            response.setProductCompany(docNd.getAttribute("productCompany"));
            response.setProductName(docNd.getAttribute("productName"));
            response.setProductVersion(docNd.getAttribute("productVersion"));
            response.setProductWeb(docNd.getAttribute("productWeb"));
            response.setVersion(docNd.getAttribute("version"));
        }
        return response;
    }

    /**
     * Copies the header attributes from the response root into the response, which is treated here
     * as a BridgeListType. Missing string attributes come back as empty strings rather than null,
     * and a missing specification reads as false.
     */
    private static void parseBridgeListType(BridgeListType response, Element docNd)
    {
        response.setDirection(DirectionType.fromString(docNd.getAttribute("direction")));
        response.setSpecification(Boolean.parseBoolean(docNd.getAttribute("specification")));
        response.setUserIdentity(docNd.getAttribute("userIdentity"));
        response.setLanguage(docNd.getAttribute("language"));
    }

    private static void parseBridgeListResponse(Element docNd, GetBridgeListResponse response)
    {
        parseBridgeListType(response, docNd);

        // Only the Bridge children that XmlUtil.getChildElements returns for NS_MIMB_EXE are
        // converted. Bridge elements in another namespace are not picked up.
        List list = XmlUtil.getChildElements(docNd, SoapUtil.NS_MIMB_EXE, "Bridge");
        ArrayList<BridgeType> bridges = new ArrayList<BridgeType>();
        for (Iterator i = list.iterator(); i.hasNext();)
        {
            BridgeType bridge = new BridgeType();
            Element bridgeNd = (Element) i.next();

            bridge.setBridgeIdentifier(bridgeNd.getAttribute("bridgeIdentifier"));
            bridge.setDirection(DirectionType.fromString(bridgeNd
                    .getAttribute("direction")));

            // The bridge is added to the list before its display name and specification are set.
            // This works because the list holds the same object, so the later setters still show
            // up in the returned array.
            bridges.add(bridge);

            bridge.setDisplayName(parseBridgeTypeDisplayName(XmlUtil.getFirstElement(
                    bridgeNd, SoapUtil.NS_MIMB_EXE, "DisplayName")));
            bridge.setSpecification(parseBridgeSpecificationType(XmlUtil
                    .getFirstElement(bridgeNd, SoapUtil.NS_MIMB_EXE, "Specification")));
        }

        // Converting into an array sized from the list gives exactly one entry per Bridge element.
        // With no Bridge elements the response gets an empty array, not null.
        response.setBridge(bridges.toArray(new BridgeType[bridges.size()]));
    }

    /**
     * Builds the list request, sends it with the license token, and parses the reply only when its
     * root is GetBridgeListResponse in NS_MIMB_EXE. Any other root yields null rather than an
     * exception. Exceptions thrown by the transport call propagate unchanged, since the method has
     * no catch.
     */
    @Override
    public GetBridgeListResponse getBridgeList(BridgeListType request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        GetBridgeListResponse response = null;
        
        String xmlRequest = createBridgeListRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);
        
        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB_EXE, "GetBridgeListResponse"))
        {
            response = new GetBridgeListResponse();
            parseBridgeListResponse(nd, response);
        }
        
        return response;
    }

    /**
     * Writes a single self-closing element that carries only namespace declarations and an xsi:nil
     * marker, with no data attributes or children.
     */
    public static void appendBridgeSpecsRequest(StringBuffer sb, GetBridgeSpecsRequest request)
    {
        sb.append("<GetBridgeSpecsRequest");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xsi:nil=\"true\"/>");
    }

    private String createBridgeSpecsRequestXml(GetBridgeSpecsRequest request)
    {
        StringBuffer sb = new StringBuffer();
        appendBridgeSpecsRequest(sb, request);
        return sb.toString();
    }

    /**
     * Fills an array sized to the number of ModelBridge children. The index advances once per
     * iteration, so every slot is filled in document order. For each model bridge, the Bridge,
     * Vendor, Tool, Methodology and ToolInterface children are each optional. When one is absent,
     * the matching property is simply not set on that entry.
     */
    private static void parseGetBridgeSpecsResponse(Element docNd, GetBridgeSpecsResponse response)
    {
        List list = XmlUtil.getChildElements(docNd, SoapUtil.NS_MIMB_EXE, "ModelBridge");
        GetBridgeSpecsResponseModelBridge[] modelBridges = new GetBridgeSpecsResponseModelBridge[list.size()];
        int index = 0;
        for (Iterator i = list.iterator(); i.hasNext();)
        {
            GetBridgeSpecsResponseModelBridge modelBridge = new GetBridgeSpecsResponseModelBridge();

            Element modelNd = (Element) i.next();

            Element bridgeNd = XmlUtil.getFirstElement(modelNd, SoapUtil.NS_MIMB_EXE, "Bridge");
            if (bridgeNd != null)
            {
                GetBridgeSpecsResponseModelBridgeBridge bridge = new GetBridgeSpecsResponseModelBridgeBridge();

                bridge.setDirection(DirectionType.fromString(bridgeNd.getAttribute("direction")));
                bridge.setDisplayName(bridgeNd.getAttribute("displayName"));
                bridge.setId(bridgeNd.getAttribute("id"));
                // Every flag goes through Boolean.parseBoolean, so a missing or misspelled flag
                // attribute reads as false instead of raising an error.
                bridge.setIsAlias(Boolean.parseBoolean(bridgeNd.getAttribute("isAlias")));
                bridge.setIsEnabled(Boolean.parseBoolean(bridgeNd.getAttribute("isEnabled")));
                bridge.setIsIncrementallyHarvestable(Boolean.parseBoolean(bridgeNd.getAttribute("isIncrementallyHarvestable")));
                bridge.setIsMimbOemEnabled(Boolean.parseBoolean(bridgeNd.getAttribute("isMimbOemEnabled")));
                bridge.setIsRepositoryBrowsable(Boolean.parseBoolean(bridgeNd.getAttribute("isRepositoryBrowsable")));
                bridge.setIsRepositoryMultiModel(Boolean.parseBoolean(bridgeNd.getAttribute("isRepositoryMultiModel")));
                bridge.setIsToolRequired(Boolean.parseBoolean(bridgeNd.getAttribute("isToolRequired")));
                bridge.setIsWindowsOnly(Boolean.parseBoolean(bridgeNd.getAttribute("isWindowsOnly")));
                bridge.setPartnershipLevel(bridgeNd.getAttribute("partnershipLevel"));

                modelBridge.setBridge(bridge);
            }

            Element vendorNd = XmlUtil.getFirstElement(modelNd, SoapUtil.NS_MIMB_EXE, "Vendor");
            if (vendorNd != null)
            {
                GetBridgeSpecsResponseModelBridgeVendor vendor = new GetBridgeSpecsResponseModelBridgeVendor();

                vendor.setId(vendorNd.getAttribute("id"));
                vendor.setName(vendorNd.getAttribute("name"));
                vendor.setWeb(vendorNd.getAttribute("web"));

                modelBridge.setVendor(vendor);
            }

            Element toolNd = XmlUtil.getFirstElement(modelNd, SoapUtil.NS_MIMB_EXE, "Tool");
            if (toolNd != null)
            {
                GetBridgeSpecsResponseModelBridgeTool tool = new GetBridgeSpecsResponseModelBridgeTool();

                tool.setName(toolNd.getAttribute("name"));
                tool.setPreviousName(toolNd.getAttribute("previousName"));
                tool.setVersions(toolNd.getAttribute("versions"));
                tool.setWeb(toolNd.getAttribute("web"));

                modelBridge.setTool(tool);
            }

            Element methodologyNd = XmlUtil.getFirstElement(modelNd, SoapUtil.NS_MIMB_EXE, "Methodology");
            if (methodologyNd != null)
            {
                GetBridgeSpecsResponseModelBridgeMethodology methodology = new GetBridgeSpecsResponseModelBridgeMethodology();

                methodology.setSummary(methodologyNd.getAttribute("summary"));
                methodology.setToolCategory(methodologyNd.getAttribute("toolCategory"));

                Element metadataCoverageNd = XmlUtil.getFirstElement(methodologyNd, SoapUtil.NS_MIMB_EXE, "MetadataCoverage");
                if (metadataCoverageNd != null)
                {
                    GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage();

                    metadataCoverage.setRepository(metadataCoverageNd.getAttribute("repository"));
                    metadataCoverage.setSummary(metadataCoverageNd.getAttribute("summary"));

                    Element dataStoreNd = XmlUtil.getFirstElement(metadataCoverageNd, SoapUtil.NS_MIMB_EXE, "DataStore");
                    if (dataStoreNd != null)
                    {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore();

                        dataStore.setDimensionalModel(dataStoreNd.getAttribute("dimensionalModel"));
                        // The attribute read here is expressionParser, while the property set is
                        // expressionParsing. The data integration process below uses the same
                        // pairing, so renaming either the attribute or the property must keep the
                        // pair matched.
                        dataStore.setExpressionParsing(dataStoreNd.getAttribute("expressionParser"));
                        dataStore.setLogicalDataModel(dataStoreNd.getAttribute("logicalDataModel"));
                        dataStore.setObjectModel(dataStoreNd.getAttribute("objectModel"));
                        dataStore.setPhysicalDataModel(dataStoreNd.getAttribute("physicalDataModel"));
                        dataStore.setRecordModel(dataStoreNd.getAttribute("recordModel"));
                        dataStore.setXmlSchemas(dataStoreNd.getAttribute("xmlSchemas"));

                        metadataCoverage.setDataStore(dataStore);
                    }

                    Element dataIntegrationProcessNd = XmlUtil.getFirstElement(metadataCoverageNd, SoapUtil.NS_MIMB_EXE, "DataIntegrationProcess");
                    if (dataIntegrationProcessNd != null)
                    {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess();

                        dataIntegrationProcess.setExpressionConversion(dataIntegrationProcessNd.getAttribute("expressionConversion"));
                        dataIntegrationProcess.setExpressionParsing(dataIntegrationProcessNd.getAttribute("expressionParser"));
                        dataIntegrationProcess.setSourceTargetDataStore(dataIntegrationProcessNd.getAttribute("sourceTargetDataStore"));
                        dataIntegrationProcess.setTransformationLineage(dataIntegrationProcessNd.getAttribute("transformationLineage"));
                        dataIntegrationProcess.setType(dataIntegrationProcessNd.getAttribute("type"));

                        metadataCoverage.setDataIntegrationProcess(dataIntegrationProcess);
                    }

                    Element businessIntelligenceProcessNd = XmlUtil.getFirstElement(metadataCoverageNd, SoapUtil.NS_MIMB_EXE, "BusinessIntelligenceProcess");
                    if (businessIntelligenceProcessNd != null)
                    {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess();

                        businessIntelligenceProcess.setModelGraphicalLayout(businessIntelligenceProcessNd.getAttribute("modelGraphicalLayout"));
                        businessIntelligenceProcess.setType(businessIntelligenceProcessNd.getAttribute("type"));

                        // The process object is attached to the coverage before its Design and
                        // Report children are filled. Because the coverage holds the same
                        // reference, the later setDesign and setReport calls are still visible
                        // through it.
                        metadataCoverage.setBusinessIntelligenceProcess(businessIntelligenceProcess);

                        Element designNd = XmlUtil.getFirstElement(businessIntelligenceProcessNd, SoapUtil.NS_MIMB_EXE, "Design");
                        if (designNd != null)
                        {
                            GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign();

                            design.setDimensionalTarget(designNd.getAttribute("dimensionalTarget"));
                            design.setExpressionConversion(designNd.getAttribute("expressionConversion"));
                            // Design reads an attribute named expressionParsing, unlike DataStore
                            // and DataIntegrationProcess, which read expressionParser. Its
                            // transformation lineage comes from an attribute named
                            // lineageTransformation.
                            design.setExpressionParsing(designNd.getAttribute("expressionParsing"));
                            design.setOlapSource(designNd.getAttribute("olapSource"));
                            design.setRdbmsSource(designNd.getAttribute("rdbmsSource"));
                            design.setTransformationLineage(designNd.getAttribute("lineageTransformation"));

                            businessIntelligenceProcess.setDesign(design);
                        }

                        Element reportNd = XmlUtil.getFirstElement(businessIntelligenceProcessNd, SoapUtil.NS_MIMB_EXE, "Report");
                        if (reportNd != null)
                        {
                            GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport();

                            report.setDimensionalSource(reportNd.getAttribute("dimensionalSource"));
                            report.setExpressionParsing(reportNd.getAttribute("expressionParsing"));
                            report.setRelationalSource(reportNd.getAttribute("relationalSource"));
                            report.setReportStructure(reportNd.getAttribute("reportStructure"));

                            businessIntelligenceProcess.setReport(report);
                        }
                    }

                    // Coverage is attached only when a MetadataCoverage element exists. Otherwise
                    // the methodology carries just its summary and tool category.
                    methodology.setMetadataCoverage(metadataCoverage);
                }

                modelBridge.setMethodology(methodology);
            }

            Element toolIfaceNd = XmlUtil.getFirstElement(modelNd, SoapUtil.NS_MIMB_EXE, "ToolInterface");

            if (toolIfaceNd != null)
            {
                GetBridgeSpecsResponseModelBridgeToolInterface toolInterface = new GetBridgeSpecsResponseModelBridgeToolInterface();

                toolInterface.setApi(toolIfaceNd.getAttribute("api"));
                toolInterface.setFile(toolIfaceNd.getAttribute("file"));
                toolInterface.setSummary(toolIfaceNd.getAttribute("summary"));

                modelBridge.setToolInterface(toolInterface);
            }

            // Every iteration writes one slot. With three ModelBridge elements, index runs 0, 1, 2
            // and ends at 3, exactly filling the three-element array.
            modelBridges[index++] = modelBridge;
        }
        response.setModelBridge(modelBridges);
    }

    /**
     * Follows the same build, send and root-check flow as getBridgeList, expecting
     * GetBridgeSpecsResponse in NS_MIMB_EXE. Any other root gives null.
     */
    @Override
    public GetBridgeSpecsResponse getBridgeSpecs(GetBridgeSpecsRequest request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        GetBridgeSpecsResponse response = null;

        String xmlRequest = createBridgeSpecsRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);
        
        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB_EXE, "GetBridgeSpecsResponse"))
        {
            response = new GetBridgeSpecsResponse();
            parseGetBridgeSpecsResponse(nd, response);
        }

        return response;
    }

    /**
     * Writes one self-closing element. bridgeIdentifier and direction are always written, so
     * direction must be non-null because its toString is called. Display name, language and user
     * identity appear, escaped, only when they are non-null.
     */
    public static void appendBridgeInformationRequest(StringBuffer sb, GetBridgeInformationRequest request)
    {
        sb.append("<GetBridgeInformationRequest");
        sb.append(" bridgeIdentifier=\"" + XmlUtil.escapeXml(request.getBridgeIdentifier()) + "\"");
        if (request.getBridgeDisplayName() != null)
            sb.append(" bridgeDisplayName=\"" + XmlUtil.escapeXml(request.getBridgeDisplayName()) + "\"");
        sb.append(" direction=\"" + request.getDirection().toString() + "\"");
        if (request.getLanguage() != null)
            sb.append(" language=\"" + XmlUtil.escapeXml(request.getLanguage()) + "\"");
        if (request.getUserIdentity() != null)
            sb.append(" userIdentity=\"" + XmlUtil.escapeXml(request.getUserIdentity()) + "\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        sb.append("/>");
    }

    private String createBridgeInformationRequestXml(GetBridgeInformationRequest request)
    {
        StringBuffer sb = new StringBuffer();
        appendBridgeInformationRequest(sb, request);
        return sb.toString();
    }

    /**
     * Reads the header attributes from the root, then the specification, then every
     * BridgeParameter child in document order. Absent header attributes become empty strings.
     */
    private static void parseBridgeInformationResponse(Element docNd,
            GetBridgeInformationResponse response)
    {
        Element specNd = XmlUtil.getFirstElement(docNd, SoapUtil.NS_MIMB_EXE, "Specification");

        response.setBridgeIdentifier(docNd.getAttribute("bridgeIdentifier"));
        response.setDirection(DirectionType.fromString(docNd.getAttribute("direction")));
        response.setUserIdentity(docNd.getAttribute("userIdentity"));
        response.setLanguage(docNd.getAttribute("language"));
        response.setBridgeDisplayName(docNd.getAttribute("bridgeDisplayName"));
        response.setDescription(docNd.getAttribute("description"));

        // specNd is null when the root has no Specification child. parseBridgeSpecificationType
        // then returns an empty specification, so this response never carries a null
        // specification.
        response.setSpecification(parseBridgeSpecificationType(specNd));

        List list = XmlUtil.getChildElements(docNd, SoapUtil.NS_MIMB_EXE, "BridgeParameter");
        ArrayList<GetBridgeInformationResponseBridgeParameter> bridgeParameter = new ArrayList<GetBridgeInformationResponseBridgeParameter>();
        for(Iterator i = list.iterator(); i.hasNext();)
        {            
            GetBridgeInformationResponseBridgeParameter bridgeParam = parseBridgeParameter((Element)i.next());
            bridgeParameter.add(bridgeParam);
        }
        
        // One entry per BridgeParameter element, in document order. A bridge with no parameters
        // gets an empty array.
        response.setBridgeParameter(bridgeParameter.toArray(new GetBridgeInformationResponseBridgeParameter[bridgeParameter.size()]));
    }

    /**
     * Converts one BridgeParameter element. Scalar attributes are read first. The parsed type then
     * decides whether file attributes are read. Finally the default, file extension, possible,
     * saved and historical values are taken from child elements.
     */
    private static GetBridgeInformationResponseBridgeParameter parseBridgeParameter(Element docNd)
    {
        GetBridgeInformationResponseBridgeParameter response = new GetBridgeInformationResponseBridgeParameter();
        
        response.setBridgeParameterIdentifier(docNd.getAttribute("bridgeParameterIdentifier"));
        response.setDisplayName(docNd.getAttribute("displayName"));
        response.setType(TypeType.fromString(docNd.getAttribute("type")));    

        response.setMandatory(Boolean.parseBoolean(docNd.getAttribute("mandatory")));    

        response.setDescription(docNd.getAttribute("description"));

        // transferable and openMode are read only for FILE and DIRECTORY parameters. For every
        // other type they keep whatever a new response object starts with.
        if (response.getType() == TypeType.FILE ||
                response.getType() == TypeType.DIRECTORY)
        {
            response.setTransferable(Boolean.parseBoolean(docNd.getAttribute("transferable")));
            response.setOpenMode(OpenModeType.fromString(docNd.getAttribute("openMode")));  
        }
        
        // DefaultValue is always wrapped and set, even when its element is absent, whereas
        // SavedValue below is set only when its element exists. Code reading this object can rely
        // on a default value object being present, but may find no saved value set.
        Element defaultValue = XmlUtil.getFirstElement(docNd, SoapUtil.NS_MIMB_EXE, "DefaultValue");
        BridgeParameterValue bridgeParameterValue = new BridgeParameterValue(XmlUtil.getNonNullElementValue(defaultValue));
        response.setDefaultValue(bridgeParameterValue);

        // Each FileExtension child contributes its text, in document order. Two extension elements
        // give a two-element array, and none give an empty array.
        List list = XmlUtil.getChildElements(docNd, SoapUtil.NS_MIMB_EXE, "FileExtension");
        String[] fileExtension = new String[list.size()];
        int index = 0;
        for(Iterator i = list.iterator(); i.hasNext();)
        {            
            Element fileExtensionEl = (Element)i.next();
            String fileExtensionValue = XmlUtil.getNonNullElementValue(fileExtensionEl);
            fileExtension[index++] = fileExtensionValue;
        }
        
        response.setFileExtension(fileExtension);

        list = XmlUtil.getChildElements(docNd, SoapUtil.NS_MIMB_EXE, "PossibleValue");
        GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValue = new GetBridgeInformationResponseBridgeParameterPossibleValue[list.size()];
        // index is shared by the three array fills and must be reset before each one. If it stayed
        // at 2 after two file extensions, the first possible value would be written to slot 2 of a
        // one-element array and throw ArrayIndexOutOfBoundsException.
        index = 0;
        for(Iterator i = list.iterator(); i.hasNext();)
        {            
            Element possibleValueEl = (Element)i.next();
            GetBridgeInformationResponseBridgeParameterPossibleValue possibleValueResponse = new GetBridgeInformationResponseBridgeParameterPossibleValue();
            // Each possible value keeps both its element text and its identifier attribute.
            // Missing text or identifier is still stored, as returned by the XmlUtil helpers and
            // getAttribute.
            possibleValueResponse.set_value(XmlUtil.getNonNullElementValue(possibleValueEl));
            possibleValueResponse.setIdentifier(possibleValueEl.getAttribute("identifier"));
            possibleValue[index++] = possibleValueResponse;
        }
        response.setPossibleValue(possibleValue);
        
        Element savedValue = XmlUtil.getFirstElement(docNd, SoapUtil.NS_MIMB_EXE, "SavedValue");
        if (savedValue != null)
        {
            BridgeParameterValue savedValueParameter = new BridgeParameterValue(XmlUtil.getNonNullElementValue(savedValue));
            response.setSavedValue(savedValueParameter);
        }
        
        // Historical values keep only their element text; no attributes are read from them. The
        // array length equals the number of HistoricalValue children.
        list = XmlUtil.getChildElements(docNd, SoapUtil.NS_MIMB_EXE, "HistoricalValue");
        BridgeParameterValue[] historicalValue = new BridgeParameterValue[list.size()];
        index = 0;
        for(Iterator i = list.iterator(); i.hasNext();)
        {            
            Element historicalValueEl = (Element)i.next();
            BridgeParameterValue historicalValueParameter = new BridgeParameterValue(XmlUtil.getNonNullElementValue(historicalValueEl));
            historicalValue[index++] = historicalValueParameter;
        }
        response.setHistoricalValue(historicalValue);
        
        return response;
    }
    
    /**
     * Follows the same build, send and root-check flow as getBridgeList, expecting
     * GetBridgeInformationResponse in NS_MIMB_EXE. Any other root gives null.
     */
    @Override
    public GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        GetBridgeInformationResponse response = null;
        
        String xmlRequest = createBridgeInformationRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);
        
        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB_EXE, "GetBridgeInformationResponse"))
        {
            response = new GetBridgeInformationResponse();
            parseBridgeInformationResponse(nd, response);
        }
        
        return response;
    }

    @Override
    public GetMetamodelMappingResponse getMetamodelMapping(
            GetMetamodelMappingRequest request, OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        return null;
    }

    @Override
    public SaveBridgeParametersResponse saveBridgeParameters(
            SaveBridgeParametersRequestType request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        return null;
    }

    private String createBrowseRequestXml(BrowseType request)
    {
        StringBuffer sb = new StringBuffer();
        appendBrowseRequest(sb, request);
        return sb.toString();
    }

    /**
     * Sends a BrowseRequest and reads the reply as a RunMimbResponse in NS_MIMB_EXE.
     * parseRunMimbResponse takes only the log from it.
     */
    @Override
    public RunMimbResponse browse(BrowseType request, OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        RunMimbResponse response = null;
        
        String xmlRequest = createBrowseRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);
        
        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB_EXE, "RunMimbResponse"))
        {
            response = new RunMimbResponse();
            parseRunMimbResponse(nd, response);
        }
        
        return response;
    }

    /** Takes a TestType document. */
    public static void appendTestRequest(StringBuffer sb, TestType request)
    {        
        // starting tag
        sb.append("<TestMimbRequest");

        // XML attribute
        appendBridgeRunConfigType(sb, request);
        // The shared bridge attributes come first, then direction, which must be non-null.
        // logLevel is written only when set, as its string form without escaping.
        sb.append(" direction=\"" + request.getDirection().toString() + "\"");
        if (request.getLogLevel() != null)
            sb.append(" logLevel=\"" + request.getLogLevel() + "\"");
 
        // namespace attributes
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        // Unlike the list and information requests, this element is left open because bridge
        // parameter elements follow as children. getBridgeParameter must return an array, possibly
        // empty, since appendBridgeParameters iterates it directly.
        sb.append(" xsi:type=\"TestType\">");

        // child element
        appendBridgeParameters(sb, request.getBridgeParameter());

        // finish tag
        sb.append("</TestMimbRequest>");
    }

    private String createTestRequestXml(TestType request)
    {
        StringBuffer sb = new StringBuffer();
        appendTestRequest(sb, request);
        return sb.toString();
    }

    /**
     * Sends a TestMimbRequest and reads the log from a RunMimbResponse root in NS_MIMB_EXE.
     * startTest sends the same element inside a StartTestRequest wrapper and gets a process reply
     * instead.
     */
    @Override
    public RunMimbResponse test(TestType request, OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        RunMimbResponse response = null;
        
        String xmlRequest = createTestRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);

        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB_EXE, "RunMimbResponse"))
        {
            response = new RunMimbResponse();
            parseRunMimbResponse(nd, response);
        }
        
        return response;
    }

    private String createRunMimbRequestXml(RunMimbType request)
    {
        StringBuffer sb = new StringBuffer();
        appendRunMimbRequest(sb, request);
        return sb.toString();
    }

    /**
     * Only the Log child in NS_MIMB_EXE is read, and LogRest.parseLog fills a new LogType from it.
     * Without a Log element the response gets no log set, and no other attribute of the root is
     * read.
     */
    private static void parseRunMimbResponse(Element docNd, RunMimbResponse response)
    {
        Element log = XmlUtil.getFirstElement(docNd, SoapUtil.NS_MIMB_EXE, "Log");
        
        if (log != null)
        {
            LogType tmp = new LogType();
            LogRest.parseLog(log, tmp);

            response.setLog(tmp);
        }
    }
    
    /**
     * Sends a full RunMimbRequest and reads back only the log from a RunMimbResponse root.
     * startMimb sends the same element inside a StartMimbRequest and reads a process id and log
     * file handle instead.
     */
    @Override
    public RunMimbResponse runMimb(RunMimbType request, OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        RunMimbResponse response = null;
        
        String xmlRequest = createRunMimbRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);

        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB_EXE, "RunMimbResponse"))
        {
            response = new RunMimbResponse();
            parseRunMimbResponse(nd, response);
        }
        
        return response;        
    }

    @Override
    public RunMimbResponse runMimbExtended(RunMimbExtendedRequest request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        return null;
    }

    /**
     * Writes a self-closing element that carries only namespace declarations, with no data
     * attributes or children.
     */
    public static void appendCreateProcessRequest(StringBuffer sb, CreateProcessRequest request)
    {
        sb.append("<CreateProcessRequest");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        sb.append("/>");
    }

    private String createCreateProcessRequestXml(CreateProcessRequest request)
    {
        StringBuffer sb = new StringBuffer();
        appendCreateProcessRequest(sb, request);
        return sb.toString();
    }

    /**
     * Expects a StartMimbResponse root in NS_MIMB, not NS_MIMB_EXE, and reads its process id and
     * log file handle. Unlike most operations here, its throws clause does not list
     * MimbErrorResponse.
     */
    @Override
    public StartMimbResponse createProcess(CreateProcessRequest request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault
    {
        StartMimbResponse response = null;
        
        String xmlRequest = createCreateProcessRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);

        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB, "StartMimbResponse"))
        {
            response = new StartMimbResponse();
            parseStartMimbResponse(nd, response);
        }
        
        return response;
    }

    /**
     * Writes only attributes, each with a leading space, into an element that the caller has
     * opened and must close. It serves the Import and Export children and the Browse and Test
     * roots, all passed as BridgeRunConfigurationType. bridgeIdentifier is always written; the
     * other three appear only when non-null.
     */
    private static void appendBridgeRunConfigType(StringBuffer sb, BridgeRunConfigurationType request)
    {
        // XML attributes
        sb.append(" bridgeIdentifier=\"" + XmlUtil.escapeXml(request.getBridgeIdentifier()) + "\"");
        if (request.getBridgeDisplayName() != null)
            sb.append(" bridgeDisplayName=\"" + XmlUtil.escapeXml(request.getBridgeDisplayName()) + "\"");
        if (request.getUserIdentity() != null)
            sb.append(" userIdentity=\"" + XmlUtil.escapeXml(request.getUserIdentity()) + "\"");
        // disableLog is written as its plain string form without escaping, like logLevel and
        // resetCache elsewhere.
        if(request.getDisableLog() != null)
            sb.append(" disableLog=\"" + request.getDisableLog() + "\"");
    }

    /** Takes RunMimbType */
    public static void appendRunMimbRequest(StringBuffer sb, RunMimbType request)
    {
        // starting tag
        sb.append("<RunMimbRequest");

        // XML attributes
        if (request.getLanguage() != null)
            sb.append(" language=\"" + XmlUtil.escapeXml(request.getLanguage()) + "\"");
        if (request.getLogLevel() != null)
            sb.append(" logLevel=\"" + request.getLogLevel() + "\"");
        if (request.getResetCache() != null)
            sb.append(" resetCache=\"" + request.getResetCache() + "\"");
        // validationLevel is written unconditionally, so getValidationLevel must be non-null.
        // Language, logLevel, resetCache and userIdentity on this element are all optional.
        sb.append(" validationLevel=\"" + request.getValidationLevel().toString() + "\"");
        if (request.getUserIdentity() != null)
            sb.append(" userIdentity=\"" + XmlUtil.escapeXml(request.getUserIdentity()) + "\"");

        // namespace attributes
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");

        // end starting tag
        sb.append(">");
        
        // child elements
        sb.append("<Import");
        // Import is written before Export. Both configurations must be present, because their
        // attributes and parameter arrays are read without a null check.
        BridgeRunConfigurationType _import = request.get_import();
        appendBridgeRunConfigType(sb, _import);
        sb.append(">");
        appendBridgeParameters(sb, _import.getBridgeParameter());
        sb.append("</Import>");
        
        // Export mirrors Import: an opening tag with the shared attributes, its bridge parameters
        // as children, then the closing tag.
        sb.append("<Export");
        BridgeRunConfigurationType export = request.getExport();
        appendBridgeRunConfigType(sb, export);
        sb.append(">");
        appendBridgeParameters(sb, export.getBridgeParameter());
        sb.append("</Export>");

        // finish tag
        sb.append("</RunMimbRequest>");
    }
    
    /**
     * Wraps a complete TestMimbRequest element, built by appendTestRequest into the same buffer,
     * inside StartTestRequest. reuseMimbProcessId is added, escaped, only when non-null.
     */
    public static void appendStartTestRequest(StringBuffer sb, StartTestRequest request)
    {
        // starting tag
        sb.append("<StartTestRequest");

        // XML attribute
        if (request.getReuseMimbProcessId() != null)
            sb.append(" reuseMimbProcessId=\"" + XmlUtil.escapeXml(request.getReuseMimbProcessId()) + "\"");
        
        // namespace attributes
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\">");

        // child element
        appendTestRequest(sb, request.getTestMimbRequest());

        // finish tag
        sb.append("</StartTestRequest>");
    }
        
    private String createStartTestRequestXml(StartTestRequest request)
    {
        StringBuffer sb = new StringBuffer();
        appendStartTestRequest(sb, request);
        return sb.toString();
    }

    /**
     * Reads only the process id and the log file handle. A missing attribute becomes an empty
     * string, so an empty process id means the attribute was absent or empty in the reply.
     */
    private static void parseStartMimbResponse(Element docNd, StartMimbResponse response)
    {
        response.setLogFileHandle(docNd.getAttribute("logFileHandle"));
        response.setMimbProcessId(docNd.getAttribute("mimbProcessId"));
    }

    /**
     * Sends a StartTestRequest and parses a StartMimbResponse root in NS_MIMB. Any other root
     * gives null.
     */
    @Override
    public StartMimbResponse startTest(StartTestRequest request, OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        StartMimbResponse response = null;
        
        String xmlRequest = createStartTestRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);

        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB, "StartMimbResponse"))
        {
            response = new StartMimbResponse();
            parseStartMimbResponse(nd, response);
        }
        
        return response;        
    }

    /**
     * Appends one BridgeParameter element per array entry, in array order; an empty array appends
     * nothing. The identifier is always written and clientSpecifiedText only when non-null. The
     * value becomes element text rather than an attribute.
     */
    private static void appendBridgeParameters(StringBuffer sb, BridgeParameterType[] bridgeParams)
    {
        for (BridgeParameterType bp:bridgeParams)
        {
            // starting tag
            sb.append("<BridgeParameter");

            // XML attributes
            sb.append(" bridgeParameterIdentifier=\"" + XmlUtil.escapeXml(bp.getBridgeParameterIdentifier()) + "\"");
            if (bp.getClientSpecifiedText() != null)
                sb.append(" clientSpecifiedText=\"" + XmlUtil.escapeXml(bp.getClientSpecifiedText()) + "\"");
                
            // end starting tag
            sb.append(">");

            // The value passes through XmlUtil.escapeXml, the same helper used for every free-text
            // attribute in this class, before being placed between the tags.
            sb.append(XmlUtil.escapeXml(bp.get_value()));
            
            // finish tag
            sb.append("</BridgeParameter>");
        }
    }

    /** Takes BrowseType */
    public static void appendBrowseRequest(StringBuffer sb, BrowseType request)
    {
        // starting tag
        sb.append("<BrowseRequest");
        
        // XML attributes
        appendBridgeRunConfigType(sb, request);
        // browseParameterIdentifier, direction and file are always written. Direction must be
        // non-null because its toString is called, while logLevel is optional.
        sb.append(" browseParameterIdentifier=\"" + XmlUtil.escapeXml(request.getBrowseParameterIdentifier()) + "\"");
        sb.append(" direction=\"" + request.getDirection().toString() + "\"");
        sb.append(" file=\"" + XmlUtil.escapeXml(request.getFile()) + "\"");
        if (request.getLogLevel() != null)
            sb.append(" logLevel=\"" + request.getLogLevel() + "\"");

        // namespace attributes & xsi:type
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        // The element stays open for the bridge parameter children, and xsi:type names BrowseType.
        // getBridgeParameter must return an array, possibly empty.
        sb.append(" xsi:type=\"BrowseType\">");

        // child elements
        BridgeParameterType[] bps = request.getBridgeParameter();
        appendBridgeParameters(sb, bps);
        
        // finish tag
        sb.append("</BrowseRequest>");
    }
        
    /**
     * Wraps a complete BrowseRequest, built into the same buffer by appendBrowseRequest, inside
     * StartBrowseRequest. reuseMimbProcessId appears only when non-null.
     */
    public static void appendStartBrowseRequest(StringBuffer sb, StartBrowseRequest request)
    {
        // starting tag
        sb.append("<StartBrowseRequest");

        // XML attribute
        if (request.getReuseMimbProcessId() != null)
            sb.append(" reuseMimbProcessId=\"" + XmlUtil.escapeXml(request.getReuseMimbProcessId()) + "\"");

        // namespace attributes
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\">");

        // child element
        appendBrowseRequest(sb, request.getBrowseRequest());

        // finish tag
        sb.append("</StartBrowseRequest>");
    }
        
    private String createStartBrowseRequestXml(StartBrowseRequest request)
    {
        StringBuffer sb = new StringBuffer();
        appendStartBrowseRequest(sb, request);
        return sb.toString();
    }

    /**
     * Follows the same flow as startTest with a StartBrowseRequest body. A root other than
     * StartMimbResponse in NS_MIMB gives null.
     */
    @Override
    public StartMimbResponse startBrowse(StartBrowseRequest request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        StartMimbResponse response = null;
        
        String xmlRequest = createStartBrowseRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);

        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB, "StartMimbResponse"))
        {
            response = new StartMimbResponse();
            parseStartMimbResponse(nd, response);
        }
        
        return response;        
    }

    /**
     * Wraps a full RunMimbRequest, including its Import and Export children, inside
     * StartMimbRequest. reuseMimbProcessId is added only when non-null.
     */
    public static void appendStartMimbRequest(StringBuffer sb, StartMimbRequest request)
    {
        // starting tag
        sb.append("<StartMimbRequest");

        // XML attribute
        if (request.getReuseMimbProcessId() != null)
            sb.append(" reuseMimbProcessId=\"" + XmlUtil.escapeXml(request.getReuseMimbProcessId()) + "\"");
        
        // namespace attributes
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\">");

        // child element
        appendRunMimbRequest(sb, request.getRunMimbRequest());

        // finish tag
        sb.append("</StartMimbRequest>");
    }
        
    private String createStartMimbRequestXml(StartMimbRequest request)
    {
        StringBuffer sb = new StringBuffer();
        appendStartMimbRequest(sb, request);
        return sb.toString();
    }

    /**
     * Sends a StartMimbRequest and parses a StartMimbResponse root in NS_MIMB into a process id
     * and log file handle. Any other root gives null.
     */
    @Override
    public StartMimbResponse startMimb(StartMimbRequest request, OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        StartMimbResponse response = null;
        
        String xmlRequest = createStartMimbRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);

        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB, "StartMimbResponse"))
        {
            response = new StartMimbResponse();
            parseStartMimbResponse(nd, response);
        }
        
        return response;        
    }

    @Override
    public StartMimbResponse startMimbExtended(StartMimbExtendedRequest request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault, MimbErrorResponse
    {
        return null;
    }

    /**
     * All three attributes are always written: maxLogLines and waitForSecondsIfRunning as their
     * plain string forms, and mimbProcessId escaped. The element ends with an explicit closing
     * tag, which XML treats the same as a self-closing one.
     */
    public static void appendMimbExecutionStatusRequest(StringBuffer sb, GetMimbExecutionStatusRequest request)
    {
        sb.append("<GetMimbExecutionStatusRequest");
        sb.append(" maxLogLines=\"" + request.getMaxLogLines() + "\"");
        sb.append(" mimbProcessId=\"" + XmlUtil.escapeXml(request.getMimbProcessId()) + "\"");
        sb.append(" waitForSecondsIfRunning=\"" + request.getWaitForSecondsIfRunning() + "\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\">");
        sb.append("</GetMimbExecutionStatusRequest>");
    }

    private String createMimbExecutionStatusRequestXml(GetMimbExecutionStatusRequest request)
    {
        StringBuffer sb = new StringBuffer();
        appendMimbExecutionStatusRequest(sb, request);
        return sb.toString();
    }

    /**
     * Missing isRunning or isSuccessful attributes read as false. A reply without them is
     * therefore reported as not running and not successful.
     */
    private static void parseMimbExecutionStatusResponse(Element docNd, GetMimbExecutionStatusResponse response)
    {
        response.setIsRunning(Boolean.parseBoolean(docNd.getAttribute("isRunning")));
        response.setIsSuccessful(Boolean.parseBoolean(docNd.getAttribute("isSuccessful")));
        
        // The Log child is looked up in NS_MIMB, the namespace of this response's root, whereas
        // parseRunMimbResponse looks for Log in NS_MIMB_EXE.
        Element log = XmlUtil.getFirstElement(docNd, SoapUtil.NS_MIMB, "Log");
        
        if (log != null)
        {
            LogType tmp = new LogType();
            LogRest.parseLog(log, tmp);

            response.setLog(tmp);
        }
    }
    
    /**
     * Sends the status request with the license token and parses only a
     * GetMimbExecutionStatusResponse root in NS_MIMB. Any other root gives null.
     */
    @Override
    public GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest request,
            OEMLicenseToken authorization)
            throws RemoteException, MimbAgentFault
    {
        GetMimbExecutionStatusResponse response = null;

        String xmlRequest = createMimbExecutionStatusRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, authorization, xmlRequest);
    
        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB, "GetMimbExecutionStatusResponse"))
        {
            response = new GetMimbExecutionStatusResponse();
            parseMimbExecutionStatusResponse(nd, response);
        }
        
        return response;
    }

    /**
     * Private, unlike the other append builders, although createXmlRequest still reaches it. It
     * writes only the escaped process id, followed by an explicit closing tag.
     */
    private static void appendStopMimbRequest(StringBuffer sb, StopMimbExecutionRequest request)
    {
        sb.append("<StopMimbExecutionRequest");
        sb.append(" mimbProcessId=\"" + XmlUtil.escapeXml(request.getMimbProcessId()) + "\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\">");
        sb.append("</StopMimbExecutionRequest>");
    }

    private String createStopMimbRequestXml(StopMimbExecutionRequest request)
    {
        StringBuffer sb = new StringBuffer();
        appendStopMimbRequest(sb, request);
        return sb.toString();
    }

    /**
     * The status attribute, converted by MimbExecutionState.fromString, is the only value read
     * from the stop reply.
     */
    private static void parseStopMimbExecutionResponse(Element docNd, StopMimbExecutionResponse response)
    {
        response.setStatus(MimbExecutionState.fromString(docNd.getAttribute("status")));
    }

    /**
     * Takes no license token and calls the two-argument callRestXmlApi, so the stop request is
     * sent without the authorization that the other operations pass. A root other than
     * StopMimbExecutionResponse in NS_MIMB gives null.
     */
    @Override
    public StopMimbExecutionResponse stopMimbExecution(StopMimbExecutionRequest request)
            throws RemoteException, MimbAgentFault
    {
        StopMimbExecutionResponse response = null;
        
        String xmlRequest = createStopMimbRequestXml(request);
        Document document = MimbRestUtil.callRestXmlApi(url, xmlRequest);

        Element nd = document.getDocumentElement();
        if (XmlUtil.isElementNode(nd, SoapUtil.NS_MIMB, "StopMimbExecutionResponse"))
        {
            response = new StopMimbExecutionResponse();
            parseStopMimbExecutionResponse(nd, response);
        }
        
        return response;
    }
}

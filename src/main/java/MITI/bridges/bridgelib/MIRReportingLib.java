package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.expression.util.Util;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.Iterator;
import java.util.Set;

public class MIRReportingLib {
	
	/**
	 * Moves report fields of store features that are a simple mapping of another
	 * feature onto that source feature, and removes what is left unused.
	 * @param model
	 * @throws MIRException
	 */
	public static void postProcessReportFields(MIRStoreModel model,
			MIRLogger logger,String narrowSubtype) throws MIRException
	{
		if (model == null) {
			return;
		}
		
		ObjectCollector reportFieldCollector = new ObjectCollector(new short[]{123});
		model.depthTraversal(reportFieldCollector);
		
		Set reportFields = reportFieldCollector.getObjects();
		int reportFieldCount = reportFields.size();
		
		if (reportFieldCount>0) {
			BLIB.DBG_PROCESSING_REPORT_FIELDS.log(model.getName());
		}
		
		for (Object reportFieldObj : reportFields) {
			MIRReportField reportField = (MIRReportField)reportFieldObj;
			MIRFeature reportSrcFeature = reportField.getFeature();
			if (reportSrcFeature!=null && reportSrcFeature.isInstanceOf((short) 120)) {
				MIRClassifier nativeFeatureClassifier = reportSrcFeature.getClassifier();
				/* process only for the specified nativeType */
				if (!narrowSubtype.isEmpty() 
						&& !narrowSubtype.equals(nativeFeatureClassifier.getNativeType())) {
					continue;
				}
				
				MIRFeatureMap featureMap = reportSrcFeature.getDestinationOfFeatureMap();
				
				if (featureMap!=null && Util.isSimpleExpression(featureMap)) {
					/*
					 * Found a mapping from store feature with SimpleExp
					 */
					Iterator featureIterator = featureMap.getSourceFeatureIterator();
					MIRFeature nativeSrcFeature = (MIRFeature) featureIterator.next();
					if (nativeSrcFeature == null) {
						continue;
					}
					
					// Set the parent feature of the report field as the (native)feature
					reportSrcFeature.removeReportField(reportField);
					nativeSrcFeature.addReportField(reportField);
					
					// if no more fields exist, clean up the feature and its feature map
					if (reportSrcFeature.getReportFieldCount() == 0 && reportSrcFeature.getSourceOfFeatureMapCount() == 0 && reportSrcFeature.getControlOfFeatureMapCount() == 0) {
						reportSrcFeature.delete();
						featureMap.delete();
					}
					
					if (nativeFeatureClassifier.getFeatureCount() == 0) {
						nativeFeatureClassifier.delete();
					}
				}
			}
		}
		
	}
	
}

/*
 * Builds a report whose field points at a data set attribute fed by CUSTOMER.NAME through a
 * feature map. It then checks that postProcessReportFields points the field at NAME itself. The
 * attribute is detached from the data set, the map from its classifier map, and the data set is
 * removed from the schema.
 */
package MITI.bridges.bridgelib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.SalesModel;
import MITI.util.log.MIRLogger;

public class MIRReportingLibTest
{
	@Test
	public void reportFieldMovesOntoTheColumnThatFeedsItsReportAttribute() throws Exception
	{
		SalesModel m = new SalesModel();
		MIRReportDataSet dataSet = new MIRReportDataSet();
		m.dbo.addNamespaceElement(dataSet);
		MIRReportAttribute attribute = new MIRReportAttribute();
		dataSet.addFeature(attribute);
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		dataSet.addClassifierMap(classifierMap);
		MIRFeatureMap map = new MIRFeatureMap();
		MIRFeature name = m.customer.getFeature("NAME");
		map.addSourceFeature(name);
		map.addDestinationFeature(attribute);
		classifierMap.addFeatureMap(map);
		MIRReportItem report = new MIRReportItem();
		// The model owns the report, and the report owns the field, both added through the
		// meta-class links named ReportItem and ChildReportItem.
		m.model.getMetaClass().getLinkByName("ReportItem").add(m.model, report);
		MIRReportField field = new MIRReportField();
		report.getMetaClass().getLinkByName("ChildReportItem").add(report, field);
		field.addFeature(attribute);

		MIRReportingLib.postProcessReportFields(m.model, MIRLogger.getNullLogger(), "");

		assertSame(name, field.getFeature());
		assertNull(attribute.getClassifier());
		assertNull(map.getClassifierMap());
		assertFalse(m.dbo.getNamespaceElements().contains(dataSet));
	}
}

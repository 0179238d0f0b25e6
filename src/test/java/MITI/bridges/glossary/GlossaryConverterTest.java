/*
 * Checks how GlossaryConverter turns a store model into a glossary model. In the first test, the
 * tables and columns of the sales model's dbo package become terms in a "dbo" category.
 * User-defined types become terms in a "Domains" category, and a term can point at the domain term
 * it is represented by. The converter's cache maps each source object to the glossary object made
 * from it, and the test uses it to check identity. In the second test, a model with an SAP ECC
 * profile turns data elements and domains into terms, and the values of a domain become children
 * of its term.
 */
package MITI.bridges.glossary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.SalesModel;

public class GlossaryConverterTest
{
	/**
	 * Gathers element names into a sorted set, so the assertions do not depend on the order of
	 * iteration.
	 */
	private static Set<String> names(MIRNamespace namespace)
	{
		Set<String> names = new TreeSet<String>();
		for (Iterator<MIRNamespaceElement> it = namespace.getNamespaceElementIterator(); it.hasNext();)
			names.add(it.next().getName());
		return names;
	}

	@Test
	public void storeModelBecomesCategoriesOfTermsAndDomains() throws Exception
	{
		SalesModel m = new SalesModel();
		MIRDerivedType code = (MIRDerivedType) m.model.getType("CODE");
		// Marking CODE as user-defined is what puts it in the Domains category that is asserted
		// below.
		code.setUserDefined(true);
		// a domain derived from no other type
		MIRDerivedType status = new MIRDerivedType();
		status.setName("STATUS");
		status.setUserDefined(true);
		m.model.addType(status);
		// The origin's profile id is left unset here, unlike the second test, where an SAP ECC
		// profile changes what the converter produces.
		m.model.addMetadataOrigin(new MIRMetadataOrigin());
		GlossaryConverter converter = new GlossaryConverter();

		MIRGlossaryModel glossary = converter.convert(m.model);

		MIRCategory dbo = glossary.getCategory("dbo");
		// the foreign key column ORDERS.CUSTOMER_ID is left out, the two ID columns are told apart by their owner
		assertEquals(Set.of("CUSTOMER", "CUSTOMER ID", "NAME", "ORDERS", "ORDERS ID"), names(dbo));
		// The cache entry for the source CUSTOMER class must be the very term object found in the
		// category, not an equal copy.
		assertSame(dbo.getNamespaceElement("CUSTOMER"), converter.getCache().get(m.customer));
		assertEquals(Set.of("CODE", "STATUS"), names(glossary.getCategory("Domains")));
		MIRTerm id = (MIRTerm) dbo.getNamespaceElement("ORDERS ID");
		// The test expects the ORDERS ID term to point at the term the converter made from CODE.
		assertSame(converter.getCache().get(code), id.getRepresentedByConceptualDomain());
		// A model that is already a glossary comes back as the same instance.
		assertSame(glossary, converter.convert(glossary));
	}

	@Test
	public void sapEccDataElementsAndDomainValuesBecomeTerms() throws Exception
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("ECC");
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		// This profile id selects the SAP ECC rules under which the data elements and domains
		// below become terms.
		origin.setProfileId(ProfileIds.SAP_ERP_CENTRAL_COMPONENT__SAP_ERP_CENTRAL_COMPONENT);
		model.addMetadataOrigin(origin);
		MIRDesignPackage mm = new MIRDesignPackage();
		mm.setName("MM");
		model.addDesignPackage(mm);
		MIRDesignPackage fi = new MIRDesignPackage();
		// FI stays empty, and the test expects no category at all for it.
		fi.setName("FI");
		model.addDesignPackage(fi);
		MIRDerivedType matnr = new MIRDerivedType();
		matnr.setName("Material Number");
		// The test expects the term to be named MATNR, the physical name, rather than "Material
		// Number".
		matnr.setPhysicalName("MATNR");
		matnr.setNativeType("DataElement");
		mm.addNamespaceElement(matnr);
		MIRDerivedType mtart = new MIRDerivedType();
		mtart.setName("MTART");
		mtart.setNativeType("Domain");
		MIRBaseType chars = new MIRBaseType();
		chars.setName("CHAR");
		model.addType(chars);
		// The domain derives from a CHAR base type that is registered on the model.
		mtart.addDerivedFromConcreteType(chars);
		for (String v : new String[] { "FERT", "ROH" })
		{
			MIRTypeValue value = new MIRTypeValue();
			value.setValue(v);
			mtart.addTypeValue(value);
		}
		mm.addNamespaceElement(mtart);

		MIRGlossaryModel glossary = new GlossaryConverter().convert(model);

		assertNull(glossary.getCategory("FI"));
		MIRCategory category = glossary.getCategory("MM");
		assertEquals(Set.of("MATNR", "MTART"), names(category));
		// Each value added to the MTART domain becomes a named child of its term, so FERT and ROH
		// are listed under it.
		assertEquals(Set.of("FERT", "ROH"), names((MIRNamespace) category.getNamespaceElement("MTART")));
	}
}

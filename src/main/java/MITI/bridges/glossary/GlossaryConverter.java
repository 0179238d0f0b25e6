/*
 * Chooses a glossary converter from the profile id of the model's metadata origin and hands the
 * conversion to it. The chosen converter is kept in a field, so getCache reports on the latest
 * convert call. A counter set beforehand reaches only the default converter.
 */
package MITI.bridges.glossary;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRModel;

import java.util.Map;

public class GlossaryConverter implements IGlossaryConverter {
	IGlossaryConverter _converter;
	ICounter counter;
	
	public static class GlossaryDataTypeList {
		
		/**
		 * "String" - tekstualni sadržaj
		 */
		public static final String LOGICAL_STRING			= "String";
		
		/**
		 * "Number" - brojčani sadržaj
		 */
		public static final String LOGICAL_NUMBER			= "Number";
		
		/**
		 * "Date" - datumski podatci
		 */
		public static final String LOGICAL_DATE				= "Date";
		
		/**
		 * "Boolean" - Bulovski podatci (true/false)
		 */
		public static final String LOGICAL_BOOLEAN			= "Boolean";
		
		public static final String LOGICAL_BINARY	 		= "Binary";		
	}

	/**
	 * Only affects convert calls made after it, because the counter is passed on when the default
	 * converter is created.
	 */
	public void setCounter(ICounter counter) {
		this.counter = counter;
	}
	
	@Override
	public MIRGlossaryModel convert(MIRModel model) throws MIRException {
		int profileId = model.getMetadataOrigin().getProfileId();
		if (profileId == ProfileIds.SAP_ERP_CENTRAL_COMPONENT__SAP_ERP_CENTRAL_COMPONENT){
			_converter = new SapEccGlossaryConverter();
		} else {
			_converter = new GlossaryConverterDefault();
			((GlossaryConverterDefault)_converter).setCounter(counter);
		}
		return _converter.convert(model);
	}
	
	public Map<MIRElement, MIRElement> getCache() {
		// Returns null before any convert call, or when the last model had the SAP ECC profile,
		// because only the default converter exposes its element map.
		if(_converter instanceof GlossaryConverterDefault){
			return  ((GlossaryConverterDefault)_converter).getObject2GlossaryMap();
		}
		return null;
	}

}

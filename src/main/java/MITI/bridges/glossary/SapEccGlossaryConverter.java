/*
 * Converts a model into a glossary, or returns the model itself when it passes the isInstanceOf
 * check with 266. A depth traversal first collects design packages and derived types whose native
 * type is DataElement or Domain. Packages then become categories, domains become conceptual
 * domains with one term per value, and data elements become terms. object2GlossaryMap links each
 * source object to its glossary element, so packages must be converted before domains and data
 * elements look up their categories. Categories that end up empty are then deleted recursively.
 */
package MITI.bridges.glossary;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIR_Object;
import MITI.util.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SapEccGlossaryConverter implements IGlossaryConverter {
	private MIRModel model = null;
	private MIRGlossaryModel glossary = null;
	
	/**
	 * Filled by setCommon and read later to find a parent category, the category of a namespace or
	 * an importing package, and a domain's converted supertype.
	 */
	private HashMap<MIRElement, MIRElement> object2GlossaryMap = new HashMap<MIRElement, MIRElement>();
	
	/**
	 * A list in collection order, because converting a nested package looks up its parent's
	 * category and so relies on the parent being collected first.
	 */
	private ArrayList<MIRDesignPackage> designPackages = new ArrayList<MIRDesignPackage>();
	/**
	 * Sets, so conversion order of data elements and domains is unspecified and an object reached
	 * twice is kept once.
	 */
	private HashSet<MIRDerivedType> dataElements = new HashSet<MIRDerivedType>();
	private HashSet<MIRDerivedType> domains = new HashSet<MIRDerivedType>();

	private class ObjectCollector implements MIR_Object.MIRTraversalOperation {

		/**
		 * Returning true lets the traversal descend into the object; only element types 2 and 9
		 * are entered.
		 */
		@Override
		public boolean traverse(MIRObject object) {
			/* silazi se samo kroz elemente tipa 2 i 9 */
			if (object.getElementType() == 2 ||
					object.getElementType() == 9)
				return true;
			return false;
		}

		@Override
		public void pre_process(MIRObject object, boolean isContainment) {
			// Derived types with any native type other than DataElement or Domain are ignored.
			if (object instanceof MIRDesignPackage) {
				designPackages.add((MIRDesignPackage) object);
			} else if (object instanceof MIRDerivedType) {
				if (((MIRDerivedType) object).getNativeType().equals("DataElement")) {
					dataElements.add((MIRDerivedType) object); 
				} else if (((MIRDerivedType) object).getNativeType().equals("Domain")) {
					domains.add((MIRDerivedType) object);
				}
			} 
		}

		@Override
		public void post_process(MIRObject object) {
		}
		
	}
	
	
	
	/**
	 * Ovaj konverter će kreirati novi MIRGlossaryModel ukoliko je za kreiranje dobio MIRModel, ali će
	 * ukoliko je dobiveni MIRModel zapravo MIRGlossaryModel samo vratiti taj isti model.
	 * Prvo se sakupljaju svi design paketi, podatkovni elementi i domene, 
	 * zatim se od njih izgrađuje glosarij.
	 */
	@Override
	public MIRGlossaryModel convert(MIRModel model) throws MIRException {
		// Stored so convertDesignPackage can tell top-level packages, whose parent is this model,
		// from nested ones.
		this.model = model;
		if (this.model.isInstanceOf((short) 266)) {
			return (MIRGlossaryModel)this.model;
		}
		
		ObjectCollector objectCollector = new ObjectCollector();
		this.model.depthTraversal(objectCollector);

		glossary = new MIRGlossaryModel();
		glossary.setName(this.model.getName());
		glossary.setDescription(this.model.getDescription());
		glossary.setDesignLevel((byte) 1);
		glossary.setStoreType((byte) 3);
		glossary.addMetadataOrigin(generateMetadataOrigin(ProfileIds.META_INTEGRATION__GLOSSARY));
		glossary.setSystemType(this.model.getSystemType());
		// Categories must exist before domains and data elements, which fetch their namespace's
		// category from the map.
		for (MIRDesignPackage mirdp : designPackages) {
			convertDesignPackage(mirdp);
		}
		
		for (MIRDerivedType mirdt : domains) {
			convertDomain(mirdt);
		}
		
		for(MIRDerivedType mirdt : dataElements) {
			convertDataElement(mirdt);
		}
		
		/* dodavanje generalizacija domenama */
		for(MIRDerivedType mirdt : domains) {
			// Domains without values were skipped by convertDomain and have no map entry.
			MIRConceptualDomain mircd = (MIRConceptualDomain) object2GlossaryMap.get(mirdt);
			if(mircd == null) continue;
			MIRConcreteType supertype = mirdt.getDerivedFromConcreteType();
			// A supertype is linked only if it is a user-defined derived type that was itself
			// converted to a conceptual domain.
			if(supertype != null && supertype.isInstanceOf((short) 5) && ((MIRDerivedType) supertype).getUserDefined()==true) {
				MIRConceptualDomain supercd = (MIRConceptualDomain) object2GlossaryMap.get(supertype);
				if(supercd != null) {
					mircd.addSupertypeConceptualDomain(supercd);
				}
			}
		}

		cleanupGlossary(glossary);
		return glossary;
	}
	
	private void setCommon(MIRModelObject mo, MIRElement me) {
		me.setName(mo.getName());
		/* vrijednost bez imena dobiva svoju vrijednost kao ime */
		if (me.getName().isEmpty() && mo instanceof MIRTypeValue) {
			me.setName(((MIRTypeValue) mo).getValue());
		}
		me.setDescription(mo.getDescription());
		// Each converted object is registered here, which is what later lookups depend on.
		object2GlossaryMap.put(mo, me);

	}
	
	private void convertDesignPackage(MIRDesignPackage mirdp) {
		MIRCategory mirc = new MIRCategory();
		setCommon(mirdp, mirc);
		// Packages whose parent is not the model and whose namespace is not a design package are
		// mapped but attached nowhere.
		if (mirdp.getParent() == model) {
			glossary.addCategory(mirc);
		} else if (mirdp.getNamespace() instanceof MIRDesignPackage) {
			((MIRCategory) (object2GlossaryMap.get(mirdp.getParent())))
				.addNamespaceElement(mirc);
		}
	}
	
	private void convertDataElement(MIRDerivedType mirdt) {
		MIRNamespace ns = mirdt.getNamespace();
		MIRCategory mirc = ((MIRCategory)object2GlossaryMap.get(ns));
		MIRTerm term = new MIRTerm();
		setCommon(mirdt, term);
		// The physical name replaces the name set by setCommon and also serves as abbreviation.
		term.setName(mirdt.getPhysicalName());
		term.setAbbreviation(mirdt.getPhysicalName());
		term.setType((byte) 1);
		term.setDocumentation(mirdt.getComment());
		
			mirc.addNamespaceElementUniqueName(term);
			
			
			// Besides its own category, the term is imported into the category of every importing
			// design package that was converted.
			Iterator itImportedBy = mirdt.getImportedByPackageIterator();
			while(itImportedBy.hasNext()){
				Object o = itImportedBy.next();
				if(o instanceof MIRDesignPackage) {
					MIRDesignPackage pkg = (MIRDesignPackage) o;
					mirc = (MIRCategory) object2GlossaryMap.get(pkg);
					if(mirc != null)
						mirc.addImportedNamespaceElement(term);		
				}
			}
		
	}
	
	private void convertDomain(MIRDerivedType mirdt) {
		// A domain without values yields no conceptual domain, so its data is not carried over.
		if (mirdt.getTypeValueCount() == 0)
			return;
		MIRNamespace ns = mirdt.getNamespace();
		MIRCategory mirc = ((MIRCategory)object2GlossaryMap.get(ns));
		MIRConceptualDomain mircd = new MIRConceptualDomain();
		setCommon(mirdt, mircd);
		/* Pravljenje novog konceptualnog tipa koji ima iste osobine 
		 * koje je imao stari konceptualni tip (konkretni tip) */
		MIRDerivedType mirdt_new = new MIRDerivedType();
		mirdt_new.setName(mirdt.getName());
		mirdt_new.setDataType(mirdt.getDataType());
		// The copied type keeps name, data type, length and scale but is marked not user-defined.
		mirdt_new.setUserDefined(false);
		mirdt_new.setLength(mirdt.getLength());
		mirdt_new.setScale(mirdt.getScale());
		mircd.addDerivedType(mirdt_new);
		Iterator<MIRTypeValue> itTv = mirdt.getTypeValueIterator();
		while (itTv.hasNext()) {
			MIRTypeValue tp = itTv.next();
			// Values with an empty string are dropped entirely, both as terms and on the copied
			// type.
			if (tp.getValue().length() == 0)
				continue;
			MIRTerm term = new MIRTerm();
			setCommon(tp, term);
			mircd.addNamespaceElement(term);
			/* Dodavanje vrijednosti na novi konkretni tip i na upravo
			 * dodani term */
			MIRTypeValue vl = new MIRTypeValue(tp);
			mirdt_new.addTypeValue(vl);
			term.addTypeValue(vl);
		}
		mirc.addNamespaceElementUniqueName(mircd);		

	}
	
	private void cleanupGlossary(MIRGlossaryModel glossary) {
		Iterator<MIRCategory> itC = glossary.getCategoryIterator();
		List<MIRNamespaceElement> toDelete = new ArrayList<MIRNamespaceElement>();
		// Deletions are gathered first and done after iterating, so the category collection is not
		// changed during the loop.
		while (itC.hasNext()) {
			MIRCategory c = itC.next();
			if (cleanupCategory(c)) 
				toDelete.add(c);
		}
		for (MIRNamespaceElement mirne : toDelete) {
			mirne.delete();
		}
		
	}
	
	/**
	 * Children are cleaned before the count check, so a category holding only empty subcategories
	 * becomes empty and is removed too: if A holds only B and B is empty, B is deleted and A then
	 * reports zero elements.
	 */
	private boolean cleanupCategory(MIRCategory category) {
		Iterator<MIRNamespaceElement> itNe = category.getNamespaceElementIterator();
		List<MIRNamespaceElement> toDelete = new ArrayList<MIRNamespaceElement>();
		while (itNe.hasNext()) {
			MIRNamespaceElement ne = itNe.next();
			if (ne instanceof MIRCategory) {
				if (cleanupCategory((MIRCategory) ne))
					toDelete.add(ne);
			}
		}
		for (MIRNamespaceElement mirne : toDelete) {
			mirne.delete();
		}
		if (category.getNamespaceElementCount() == 0)
			return true;
		return false;

	}
	
	private MIRMetadataOrigin generateMetadataOrigin(int profileId) {
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		// Version fields stay unset when jar version info cannot be loaded.
		VersionInfo info = VersionInfo.loadMitiJar(this.getClass());
		origin.setBridgeName("Metadata Manager");
		origin.setToolName("Metadata Manager");
		if (info != null) {
			origin.setBridgeVersion(info.getVersionString());
			origin.setToolVersion(info.getVersionString());
		}
		origin.setProfileId(profileId);
		return origin;
	}
	
}

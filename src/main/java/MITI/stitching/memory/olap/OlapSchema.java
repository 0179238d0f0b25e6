/*
 * Wraps a data package as a schema, scanning all its namespace elements to supply the dimensions,
 * cubes, alias classifiers and filters that Schema.stitch compares. Each list call rescans the
 * package and builds new wrappers.
 */
package MITI.stitching.memory.olap;

import MITI.MIRException;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRNamespaceElement;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class OlapSchema extends Schema<MIRDataPackage> {

	public OlapSchema(MIRDataPackage mirdp) {
		super(mirdp);
		
		// collect synonyms
		Synonym.collectSynonyms(this);
	}

	@Override
	public Collection<Classifier<?>> listDimensions() throws MIRException {
		ArrayList<Classifier<?>> result = new ArrayList<Classifier<?>>();
		
		Iterator<?> it = object.getAllNamespaceElementIterator();
		while(it.hasNext()) {
			MIRNamespaceElement nse = (MIRNamespaceElement)it.next();
			// dimensions, cubes and alias classifiers
			if(nse.isInstanceOf((short) 87)) {
				result.add(new Dimension((MIRDimension)nse));
			} else if(nse.isInstanceOf((short) 85)) {
				result.add(new Cube((MIRCube)nse));
			} else if(nse.isInstanceOf((short) 101)) {
				result.add(new AliasDimension((MIRAliasClassifier)nse));
			}
		}
		
		return result;
	}

	@Override
	public List<Filter> listFilters() {
		ArrayList<Filter> result = new ArrayList<Filter>();
		
		// Scans the same iterator as listDimensions, keeping only the elements that pass this
		// single type test.
		Iterator<?> it = object.getAllNamespaceElementIterator();
		while(it.hasNext()) {
			MIRNamespaceElement nse = (MIRNamespaceElement)it.next();
			// filters only
			if(nse.isInstanceOf((short) 89)) {
				result.add(new Filter((MIRFilter)nse));
			}
		}
		
		return result;
	}

	
}

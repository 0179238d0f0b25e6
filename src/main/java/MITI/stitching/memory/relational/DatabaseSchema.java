/*
 * Wraps a data package as a schema and lists its children: classifiers and stored procedures found
 * among its namespace elements, plus the targets of its synonyms. Synonyms are resolved in rounds,
 * and a synonym that points at another synonym queues that one for the next round, remembering the
 * first synonym of the chain. Each resolved target gets the chain's first synonym attached.
 * Targets not found among the package's own elements are also added, with their names marked
 * non-stitchable.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSynonym;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Abstraction for schema objects in a relation database catalog.
 */
public class DatabaseSchema extends Schema<MIRDataPackage> {
	public DatabaseSchema(MIRDataPackage target) {
		super(target);
	}

	@Override
	public List<SchemaObject<?>> listChildren() {
		ArrayList<SchemaObject<?>> objects = new ArrayList<SchemaObject<?>>();
		// Lets a synonym's target reuse the wrapper already built for it in the first pass.
		TreeMap<MIRNamespaceElement, SchemaObject<?>> objectsByElement = new TreeMap<MIRNamespaceElement, SchemaObject<?>>();
		ArrayList<MIRSynonym> synonyms = new ArrayList<MIRSynonym>();
		Iterator<MIRNamespaceElement> namespaceElementIterator = this.object.getAllNamespaceElementIterator();
		while (namespaceElementIterator.hasNext()) {
			MIRNamespaceElement next = namespaceElementIterator.next();
			SchemaObject<?> schemaObject = null;
			// Type codes: 75 classifier, 67 stored procedure, 49 synonym
			if (next.isInstanceOf((short) 75)) {
				schemaObject = new Classifier((MIRClassifier) next);
			} else if (next.isInstanceOf((short) 67)) {
				schemaObject = new StoredProcedure((MIRStoredProcedure) next);
			} else if (next.isInstanceOf((short) 49)) {
				synonyms.add((MIRSynonym) next);
				continue;
			} else
				continue;
			objects.add(schemaObject);
			objectsByElement.put(next, schemaObject);
		}

		// Maps synonyms reached through other synonyms to the synonym the chain started from
		TreeMap<MIRModelObject, MIRSynonym> synonymBindings = new TreeMap<MIRModelObject, MIRSynonym>();
		// Each pass handles the synonyms queued by the previous one, so a chain A to B to table T
		// takes two passes, and T receives A as its synonym.
		while (synonyms.size() > 0) {
			ArrayList<MIRSynonym> currentSynonyms = new ArrayList<MIRSynonym>();
			currentSynonyms.addAll(synonyms);
			synonyms.clear();
			for (MIRSynonym synonym : currentSynonyms) {
				MIRModelObject reference = synonym.getModelObject();
				SchemaObject<?> schemaObject = objectsByElement.get(reference);
				if (schemaObject == null) {
					if (reference.isInstanceOf((short) 75)) {
						schemaObject = new Classifier((MIRClassifier) reference);
					} else if (reference.isInstanceOf((short) 67)) {
						schemaObject = new StoredProcedure((MIRStoredProcedure) reference);
					} else if (reference.isInstanceOf((short) 49)) {
						// Carry forward the chain's starting synonym, or this synonym itself when
						// it starts the chain.
						MIRSynonym source = synonymBindings.get(synonym);
						if (source == null)
							source = synonym;
						synonymBindings.put(reference, source);
						synonyms.add((MIRSynonym) reference);
					}
					if (schemaObject != null) {
						// Targets outside this package's namespace elements are listed too, but
						// their names are marked non-stitchable.
						schemaObject.setObjectNameStitchable(false);
						objects.add(schemaObject);
					}
				}
				if (schemaObject != null) {
					MIRSynonym source = synonymBindings.get(synonym);
					if (source == null)
						source = synonym;
					schemaObject.addSynonym(new Synonym(source), false);
				}
			}
		}
		return objects;
	}
}

/*
 * Wraps a connection package as a schema and lists its children as Classifier wrappers, gathered
 * first from its namespace elements and then from its classifier iterator.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRNamespaceElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstraction for schema objects in a relation database catalog.
 */
public class ConnectionPackage extends Schema<MIRConnectionPackage> {
	public ConnectionPackage(MIRConnectionPackage target) {
		super(target);
	}

	@Override
	public List<SchemaObject<?>> listChildren() {
		ArrayList<SchemaObject<?>> objects = new ArrayList<SchemaObject<?>>();
		Iterator<MIRNamespaceElement> namespaceElementIterator = this.object.getAllNamespaceElementIterator();
		while (namespaceElementIterator.hasNext()) {
			MIRNamespaceElement next = namespaceElementIterator.next();
			// 75: classifier type
			if (next.isInstanceOf((short) 75))
				objects.add(new Classifier((MIRClassifier) next));
		}

		// Classifiers from this second iterator are appended after those found above, with no
		// check against the first pass.
		Iterator<MIRClassifier> classifierIterator = this.object.getClassifierIterator();

		while (classifierIterator.hasNext()) {
			objects.add(new Classifier(classifierIterator.next()));
		}
		return objects;
	}
}

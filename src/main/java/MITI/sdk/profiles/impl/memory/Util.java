/*
 * Finds the store connection that owns an MIR object. It dispatches on the object's type and
 * delegates from finer objects to coarser ones until it reaches a type that knows its connection.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreConnection;

import java.util.Iterator;

/**
 * Utility methods for locating store connections
 */
public class Util {
	/**
	 * Returns the Store Connection for an object
	 */
	public static MIRStoreConnection getStoreConnection(MIRObject mirObject) {
		if (mirObject == null) {
			return null;
		}
		// The first matching type wins. Example: a feature map goes to its classifier map, then to
		// its classifier, then to the classifier's connection package, which gives the connection.
		if (mirObject instanceof MIRConnectionElement) {
			return ((MIRConnectionElement) mirObject).getStoreConnection();
		}
		else if (mirObject instanceof MIRConnectionNamespace) {
			// Walks up the parent chain to the nearest store connection, or to null if the chain
			// ends first.
			MIRObject parent = mirObject.getParent();
			while (parent != null && !(parent instanceof MIRStoreConnection)) {
				parent = parent.getParent();
			}
			return (MIRStoreConnection) parent;
		}
		else if (mirObject instanceof MIRFeature) {
			MIRFeature feature = (MIRFeature) mirObject;
			return getStoreConnection(feature.getClassifier());
		}
		else if (mirObject instanceof MIRConnectionClassifier) {
			MIRConnectionClassifier connectionClassifier = (MIRConnectionClassifier) mirObject;
			return connectionClassifier.getStoreConnection();
		}
		else if (mirObject instanceof MIRClassifier) {
			MIRClassifier classifier = (MIRClassifier) mirObject;
			return getStoreConnection(getConnectionPackage(classifier));
		}
		else if (mirObject instanceof MIRConnectionPackage) {
			MIRConnectionPackage connectionPackage = (MIRConnectionPackage) mirObject;
			return connectionPackage.getStoreConnection();
		}
		else if (mirObject instanceof MIRStoreConnection) {
			return (MIRStoreConnection) mirObject;
		}
		else if (mirObject instanceof MIRClassifierMap) {
			return getStoreConnection(((MIRClassifierMap) mirObject).getClassifier());
		}
		else if (mirObject instanceof MIRFeatureMap) {
			return getStoreConnection(((MIRFeatureMap) mirObject).getClassifierMap());
		}
		else {
			// Any other type has no store connection here.
			return null;
		}

	}

	/**
	 * Tries the classifier's own connection package, then its namespace if that is a connection
	 * package, then the first importing package that is one; returns null if none is found.
	 */
	private static MIRConnectionPackage getConnectionPackage(MIRClassifier classifier) {
		if (classifier == null) {
			return null;
		}

		MIRConnectionPackage cpkg = classifier.getConnectionPackage();
		if (cpkg != null) {
			return cpkg;
		}

		MIRNamespace namespace = classifier.getNamespace();
		if (namespace instanceof MIRConnectionPackage) {
			return (MIRConnectionPackage) namespace;
		}

		Iterator<MIRPackage> packageIterator = classifier.getImportedByPackageIterator();
		while (packageIterator.hasNext()) {
			MIRPackage pkg = packageIterator.next();
			if (pkg instanceof MIRConnectionPackage) {
				return (MIRConnectionPackage) pkg;
			}
		}
		return null;
	}

	public static String getStoreConnectionName(final MIRStoreConnection mirStoreConnection) {
		// The physical name is preferred and an empty one falls back to the name; the physical
		// name must not be null.
		String scName = mirStoreConnection.getPhysicalName();
		if (scName.isEmpty()) {
			scName = mirStoreConnection.getName();
		}
		return scName;
	}
}

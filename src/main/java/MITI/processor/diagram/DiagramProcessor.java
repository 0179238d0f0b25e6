/*
 * Replaces two-sided joins in a loaded store model with associations and keys, adds associations
 * for unlinked foreign keys, then builds class diagrams from the files in a folder and writes the
 * model out. run reads the source model through the shared cache and walks it with ModelTraversal
 * to fill a local ObjectCache. Only then does it call processRelationships, which registers each
 * new association and role in that same local cache. The MIRClassDiagramBuilder reads that cache
 * while building each diagram. The model is written only if it loaded as element type 2 and has at
 * least one design package.
 */
package MITI.processor.diagram;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRGraphicsLib;
import MITI.messages.MIRModelProcessor.MPROC;
import MITI.processor.Processor;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.diagrams.impl.DiagramSerialization;
import MITI.sdk.diagrams.impl.MIRClassDiagramBuilder;
import MITI.sdk.util.ObjectCollector;
import MITI.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class DiagramProcessor extends Processor {
	protected void run() throws MIRException {
		// listFiles returns null when this path is not a readable directory; then no diagrams are
		// built, but the model is still written.
		File folder = new File(options.get(MPROC.BP_DIAGRAMS_DIR.getParameterId()));
		MIRStoreModel storeModel = loadModel();
		if (storeModel != null) {
			if (storeModel.getDesignPackageCount() > 0) {
				ObjectCache cache = new ObjectCache();
				storeModel.depthTraversal(new ModelTraversal(cache, this.cache));

				processRelationships(storeModel, cache);
				MIRClassDiagramBuilder builder = new MIRClassDiagramBuilder(cache);

				if (folder.listFiles() != null) {
					for (File file : folder.listFiles()) {
						processDiagram(builder, file);
					}
				}

				this.cache.writeFile(this.dstFile, storeModel);
			}
		}
	}

	private MIRStoreModel loadModel() throws MIRException {
		MIRModel model = this.cache.readFile(this.srcFile);
		// Any other element type, or a failed read, yields null, and run then does nothing.
		if ((model != null) && (model.getElementType() == 2)) return (MIRStoreModel) model;
		return null;
	}

	private void processDiagram(MIRClassDiagramBuilder builder, File file) throws MIRException {
		// Each file is read as UTF-8 and parsed; a null result from the builder is skipped.
		MIRClassDiagram diagram = builder.build(DiagramSerialization.parse(0, FileUtil.readContent(file, FileUtil.UTF8)));
		if (diagram != null) {
			MIRGraphicsLib.processPresentationElements(diagram, false, false);
		}
	}

	private void processRelationships(MIRStoreModel storeModel, ObjectCache cache) {
		// 22: foreign keys, 92: joins
		Collection<MIRObject> objects = new ObjectCollector(new short[] { 22, 92 }).collect(storeModel);
		for (MIRObject object : objects) {
			if (object.getElementType() == 22) {
				// If no design package is returned, processForeignKey leaves the key alone.
				MIRDesignPackage dp = storeModel.getDesignPackage(null);
				processForeignKey((MIRForeignKey) object, dp);
			}
			else if (object.getElementType() == 92) {
				processJoin((MIRJoin) object, cache);
			}
		}
	}

	private void processForeignKey(MIRForeignKey fkey, MIRDesignPackage dp) {
		// Only keys with neither an association role nor a generalization role get a new
		// association.
		if ((fkey.getAssociationRole() == null) && (fkey.getGeneralizationRole() == null) && (dp != null)) {
			MIRAssociation assoc = MIRBridgeLib.buildFKeyAssociation(fkey);
			// The built association is detached from any namespace it got and placed under the
			// design package instead.
			assoc.removeNamespace();
			dp.addNamespaceElement(assoc);
		}
	}

	private void processJoin(MIRJoin join, ObjectCache cache) {
		MIRJoinRole roleLeft = null, roleRight = null;
		ArrayList<MIRAttribute> attrsLeft = new ArrayList<MIRAttribute>();
		ArrayList<MIRAttribute> attrsRight = new ArrayList<MIRAttribute>();
		// Only roles whose classifier has element type 13 are kept; if several roles share a side,
		// the last one wins.
		for (MIRJoinRole role : join.getJoinRoles()) {
			if ((role.getClassifier() != null) && (role.getClassifier().getElementType() == 13)) {
				if (role.getLeft()) {
					roleLeft = role;
					attrsLeft = getListOfColumns(role);
				}
				else {
					roleRight = role;
					attrsRight = getListOfColumns(role);
				}
			}
		}

		// Anything but exactly two roles, one per side, leaves the join untouched.
		if ((join.getJoinRoleCount() == 2) && (roleLeft != null) && (roleRight != null)) {
			MIRAssociation association = new MIRAssociation();
			association.setFrom(join);
			cache.put(this.cache.getObjectIdentifier(join), association);

			MIRAssociationRole associationRoleLeft = createRole(association, roleLeft, cache);
			MIRAssociationRole associationRoleRight = createRole(association, roleRight, cache);

			// The namespace is read before the delete, so the association takes the join's place
			// in the same namespace.
			MIRNamespace ns = join.getNamespace();
			join.delete();
			ns.addNamespaceElement(association);

			// Keys are made unless both multiplicities end in "*"; for example "1" with "0..*"
			// gets keys, but "0..*" with "1..*" does not.
			if (!roleLeft.getMultiplicity().endsWith("*") || !roleRight.getMultiplicity().endsWith("*")) {
				MIRCandidateKey ckey = new MIRCandidateKey();
				ckey.setName(associationRoleLeft.getName());
				ckey.setUniqueKey(true);
				associationRoleLeft.getAssociatedClass().addKey(ckey);

				MIRForeignKey fkey = new MIRForeignKey();
				fkey.setName(associationRoleRight.getName());
				associationRoleRight.getAssociatedClass().addKey(fkey);
				associationRoleRight.addForeignKey(fkey);

				// Columns are paired by index, so both lists must be non-empty and of equal
				// length.
				int size = attrsLeft.size();
				if ((size > 0) && (size == attrsRight.size())) {
					for (int i = 0; i < size; i++) {
						MIRAttribute attrLeft = attrsLeft.get(i);
						MIRAttribute attrRight = attrsRight.get(i);
						if ((attrLeft != null) && (attrRight != null)) {
							// A column repeated on either side clears both keys and stops the
							// pairing.
							if (ckey.containsAttribute(attrLeft) || fkey.containsAttribute(attrRight)) {
								ckey.removeAttributes();
								fkey.removeAttributes();
								break;
							}
							ckey.addAttribute(attrLeft);
							fkey.addAttribute(attrRight);

							MIRAssociationRoleNameMap map = new MIRAssociationRoleNameMap();
							map.addSourceAttribute(attrLeft);
							map.addDestinationAttribute(attrRight);
							fkey.addAssociationRoleNameMap(map);
						}
					}

					// An existing candidate key on the left class with the same columns replaces
					// the new one.
					ckey = getCandidateKey(associationRoleLeft.getAssociatedClass(), ckey);
					fkey.addCandidateKey(ckey);
				}

				// Key pairs left without columns are removed, so only column-backed pairs remain.
				if ((fkey.getAttributeCount() == 0) || (ckey.getAttributeCount() == 0)) {
					ckey.delete();
					fkey.delete();
				}
			}
		}
	}

	private MIRAssociationRole createRole(MIRAssociation association, MIRJoinRole role, ObjectCache cache) {
		MIRAssociationRole associationRole = new MIRAssociationRole();
		associationRole.setFrom(role);
		// The left join role becomes the source end of the association.
		associationRole.setSource(role.getLeft());
		associationRole.setMultiplicity(role.getMultiplicity());
		associationRole.addAssociatedClass(role.getClassifier());
		association.addAssociationRole(associationRole);
		cache.put(this.cache.getObjectIdentifier(role), associationRole);
		return associationRole;
	}

	// Join role columns are not resolved; the list is always empty.
	private ArrayList<MIRAttribute> getListOfColumns(MIRJoinRole role) {
		ArrayList<MIRAttribute> columns = new ArrayList<MIRAttribute>();
		return columns;
	}

	/**
	 * Keys match when they have the same count and every column of ckey is contained, so {a,b}
	 * matches {b,a}; ckey itself is skipped.
	 */
	private MIRCandidateKey getCandidateKey(MIRClass classifier, MIRCandidateKey ckey) {
		for (MIRKey key : classifier.getKeys()) {
			if (key != ckey) {
				// Only keys of element type 21 are compared, which makes the cast below valid.
				if (key.getElementType() == 21) {
					if (key.getAttributeCount() == ckey.getAttributeCount()) {
						boolean found = true;
						for (MIRAttribute attr : ckey.getAttributes()) {
							if (!key.containsAttribute(attr)) {
								found = false;
								break;
							}
						}
						if (found) {
							ckey.delete();
							return (MIRCandidateKey) key;
						}
					}
				}
			}
		}

		return ckey;
	}
}

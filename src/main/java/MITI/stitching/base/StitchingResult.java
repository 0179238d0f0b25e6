/*
 * Holds one matched client-supplier pair as a node in a tree, where each node owns a lazily
 * created list of child pairs. Listing, warning checks and text output all walk that tree
 * recursively. Equality compares the two ends by identity and the hash combines theirs, so
 * changing an end with a setter changes both results; a result should not be changed while it sits
 * in a hash-based collection.
 */
package MITI.stitching.base;

import MITI.sdk.MIRElementType;
import MITI.stitching.Stitching;
import MITI.stitching.StitchingLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StitchingResult implements Stitching, StitchingLink {

	/**
	 * Stitcher.matchModels dispatches on these rule codes, and AUTO makes it derive a rule from
	 * the content and the store connection.
	 */
	public static final short MATCHING_RULE_AUTO = 0;

	public static final short MATCHING_RULE_RELATIONAL = 1;

	public static final short MATCHING_RULE_FLAT_FILE = 2;

	public static final short MATCHING_RULE_DIMENSIONAL = 3;

	public static final short MATCHING_RULE_DIMENSIONAL_CASE_INSENSITIVE = 4;

	public static final short MATCHING_RULE_NAMESPACE = 5;

	public static final short MATCHING_RULE_NATIVE_ID = 6;

	public static final short MATCHING_RULE_REPORT_BY_NAME = 7;

	public static final short MATCHING_RULE_JAVASCRIPT = 8;

	public static final short MATCHING_RULE_SAPBW_DATA_SOURCE = 9;

	public static final short MATCHING_RULE_PATH = 10;

	public static final short MATCHING_RULE_DOCUMENTER = 11;

	public static final short MATCHING_RULE_SEMANTIC_MAP = 12;

	public static final short MATCHING_RULE_NATIVE_ID_PATH = 13;

	public static final short MATCHING_RULE_SUMMARY = 14;

	public static final String PHYSICAL_SEMANTIC_CONNECTION = "Physical Semantic Connection";

	public static final String LOGICAL_SEMANTIC_CONNECTION = "Logical Semantic Connection";

	public static final String GLOSSARY_SEMANTIC_CONNECTION = "Glossary Semantic Connection";

	private StitchableObject clientObject;

	private StitchableObject supplierObject;

	/**
	 * Defaults to 5, and the reverse link type defaults to 6, both set in the constructor.
	 */
	private byte clientToSupplierLinkType;

	private byte supplierToClientLinkType;

	/**
	 * Stays null until getChildMatches is first called; toString and hasWarnings check for null so
	 * that they never allocate it.
	 */
	private ArrayList<StitchingResult> childStitchings;

	private boolean warnings;

	public StitchingResult(StitchableObject clientObject, StitchableObject supplierObject) {
		this.clientToSupplierLinkType = 5;
		this.supplierToClientLinkType = 6;
		this.childStitchings = null;
		this.warnings = false;
		this.clientObject = clientObject;
		this.supplierObject = supplierObject;
	}

	/**
	 * Returns the live list, so callers attach child pairs by adding to it.
	 */
	public List<StitchingResult> getChildMatches() {
		if (this.childStitchings == null) {
			this.childStitchings = new ArrayList<StitchingResult>();
		}
		return this.childStitchings;
	}

	/** This pair and all pairs below it. */
	public List<StitchingResult> getLinks() {
		// Walks depth-first in pre-order: a root with children A (which has child C) and B yields
		// [root, A, C, B]. Calling getChildMatches on leaves allocates an empty list on each.
		List<StitchingResult> links = new ArrayList<StitchingResult>();
		links.add(this);
		for (StitchingResult child : getChildMatches()) {
			links.addAll(child.getLinks());
		}
		return links;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof StitchingResult) {
			final StitchingResult other = (StitchingResult) obj;
			// Reference comparison of both ends, so two results wrapping equal but distinct
			// objects are not equal.
			return (other.clientObject == this.clientObject) && (other.supplierObject == this.supplierObject);
		}
		return false;
	}

	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		if (this.hasWarnings()) {
			buffer.append("Stitched with warnings:\n");
		} else {
			buffer.append("Stitched:\n");
		}
		toString(buffer, 1);
		return buffer.toString();
	}

	/**
	 * Each line is indented with " - " repeated level times, starting at 1 for the root. Children
	 * are printed from a sorted copy, by client name and then by supplier name, so the stored
	 * order is left as it is.
	 */
	private void toString(StringBuffer buffer, int level) {
		for (int i = 0; i < level; ++i) {
			buffer.append(" - ");
		}
		buffer.append("client: ").append(this.clientObject.getName()).append(" / ")
				.append(MIRElementType.toCppString(this.clientObject.getType())).append("\n");
		for (int i = 0; i < level; ++i) {
			buffer.append(" - ");
		}
		buffer.append("supplier: ").append(this.supplierObject.getName()).append(" / ")
				.append(MIRElementType.toCppString(this.supplierObject.getType())).append("\n");
		if (this.childStitchings != null) {
			final List<StitchingResult> sortedChildStichings = new ArrayList<StitchingResult>();
			sortedChildStichings.addAll(childStitchings);
			Collections.sort(sortedChildStichings, new Comparator<StitchingResult>() {
				@Override
				public int compare(StitchingResult o1, StitchingResult o2) {
					if (!o1.getClientObject().getName().equals(o2.getClientObject().getName())) {
						return o1.getClientObject().getName().compareTo(o2.getClientObject().getName());
					} else {
						return o1.getSupplierObject().getName().compareTo(o2.getSupplierObject().getName());
					}
				}
			});
			for (StitchingResult stitchingResult : sortedChildStichings) {
				stitchingResult.toString(buffer, level + 1);
			}
		}
	}

	@Override
	public int hashCode() {
		// XOR of both ends' hashes; a pair and its swapped pair hash alike but are not equal,
		// since equals checks each side.
		final int hashCode = this.clientObject.hashCode() ^ this.supplierObject.hashCode();
		return hashCode;
	}

	/**
	 * True if this node or any descendant was flagged; setWarnings(false) on a parent does not
	 * clear the flags set on its children.
	 */
	public boolean hasWarnings() {
		if (this.warnings) {
			return true;
		}
		if (this.childStitchings != null) {
			for (StitchingResult stitchingResult : this.childStitchings) {
				if (stitchingResult.hasWarnings()) {
					return true;
				}
			}
		}
		return false;
	}

	public void setWarnings(boolean warnings) {
		this.warnings = warnings;
	}

	public StitchableObject getClientObject() {
		return clientObject;
	}

	public void setClientObject(StitchableObject clientObject) {
		this.clientObject = clientObject;
	}

	public StitchableObject getSupplierObject() {
		return supplierObject;
	}

	public void setSupplierObject(StitchableObject supplierObject) {
		this.supplierObject = supplierObject;
	}

	public byte getClientToSupplierLinkType() {
		return clientToSupplierLinkType;
	}

	public void setClientToSupplierLinkType(byte clientToSupplierLinkType) {
		this.clientToSupplierLinkType = clientToSupplierLinkType;
	}

	public byte getSupplierToClientLinkType() {
		return supplierToClientLinkType;
	}

	public void setSupplierToClientLinkType(byte supplierToClientLinkType) {
		this.supplierToClientLinkType = supplierToClientLinkType;
	}
}

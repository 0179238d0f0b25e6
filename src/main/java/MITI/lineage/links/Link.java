package MITI.lineage.links;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 *
 * The implementation of this class will represent links in the metadata.
 */
public class Link implements Comparable<Link> {
    public final static byte UNDEFINED_FLOW = -1;
    public final static byte PASS_THROUGH_DATA_FLOW = 0;
    public final static byte EXPRESSION_DATA_FLOW = 14;
    public final static byte SUMMARY_PASS_THROUGH_DATA_FLOW = 12;
    public final static byte SUMMARY_EXPRESSION_DATA_FLOW = 15;
    // control flows.
    public final static byte ROW_CONTROL_FLOW = 2;
    public final static byte COLUMN_CONTROL_FLOW = 16;
    public final static byte SUMMARY_ROW_CONTROL_FLOW = 13;
    public final static byte SUMMARY_COLUMN_CONTROL_FLOW = 17;
    public final static byte SEMANTIC_FLOW = 1;
    // process links..
    public final static byte DOMAIN_FLOW = 8;
    public final static byte ACTIVITY_FLOW = 3;
    public final static byte CONNECTION_FLOW = 4;
    public final static byte CLIENT_TO_SUPPLIER_FLOW = 5;
    public final static byte SUPPLIER_TO_CLIENT_FLOW = 6;
    public final static byte JOIN_FLOW = 11;
    public final static byte __PARENT_CHILD_FLOW = 7;
    public final static byte __REFERENCE = 20;
    public final static byte __SYNONYM = 21;
    public final static byte __DEFAULT_LEVEL_ATTRIBUTE = 22;


    private ObjectIdentifier sourceId = null;
    private ObjectIdentifier destinationId = null;
    private ObjectIdentifier linkId = null;

    private static final byte[] MERGING_LINK_RANKS = {
            SUMMARY_EXPRESSION_DATA_FLOW,
            SUMMARY_PASS_THROUGH_DATA_FLOW,
            SUMMARY_COLUMN_CONTROL_FLOW,
            EXPRESSION_DATA_FLOW,
            PASS_THROUGH_DATA_FLOW,
            COLUMN_CONTROL_FLOW,
            SEMANTIC_FLOW,
            SUMMARY_ROW_CONTROL_FLOW,
            ROW_CONTROL_FLOW,
            CONNECTION_FLOW,
            ACTIVITY_FLOW,
            JOIN_FLOW
    };

    /**
     * Determines order of ranks - used for merging of links of different types.
     * @param linkType the link type
     * @return the rank index, or -1 if the type has no rank.
     */
    public static int _getLinkMergingRank (byte linkType) {
        for (int i = 0; i < MERGING_LINK_RANKS.length; i++) {
            if (MERGING_LINK_RANKS[i] == linkType) return i;
        }
        return -1;
    }

    /**
     * Checks whether the given link type is a data flow.
     * @param linkType the link type
     * @return true if link is a data flow, false if not.
     */
    public static boolean isDataFlow(byte linkType) {
        return  linkType == PASS_THROUGH_DATA_FLOW ||
                linkType == EXPRESSION_DATA_FLOW ||
                linkType == ROW_CONTROL_FLOW ||
                linkType == COLUMN_CONTROL_FLOW ||
                linkType == SUMMARY_PASS_THROUGH_DATA_FLOW ||
                linkType == SUMMARY_EXPRESSION_DATA_FLOW ||
                linkType == SUMMARY_ROW_CONTROL_FLOW ||
                linkType == SUMMARY_COLUMN_CONTROL_FLOW;
    }

    public static boolean isControlFlow(byte linkType) {
        return linkType == ROW_CONTROL_FLOW || linkType == SUMMARY_ROW_CONTROL_FLOW;
    }

    public static boolean isStitchingFlow(byte linkType) {
        return linkType == CLIENT_TO_SUPPLIER_FLOW || linkType == SUPPLIER_TO_CLIENT_FLOW;
    }

    /** The link type. */
    private byte type = 0;

    /**
     * Creates a link.
     * @param inSourceId source ObjectIdentifier
     * @param inDestinationId destination ObjectIdentifier
     * @param inLinkId link ObjectIdentifier
     * @param inType link type
     */
    public Link(ObjectIdentifier inSourceId, ObjectIdentifier inDestinationId, ObjectIdentifier inLinkId, byte inType) {
        sourceId = inSourceId;
        destinationId = inDestinationId;
        linkId = inLinkId;

        type = inType;
    }

    /**
     * Creates a link whose source, destination and link are the same object.
     * @param inSourceId source ObjectIdentifier
     * @param inType link type
     */
    public Link(ObjectIdentifier inSourceId, byte inType) {
        sourceId = inSourceId;
        destinationId = sourceId;

        linkId = sourceId;

        type = inType;
    }

    @Override
    public boolean equals(Object objectToCompare) {
        if (!(objectToCompare instanceof Link)) return false;
        Link compLink = (Link) objectToCompare;

        if ((compLink.sourceId.equals(sourceId)) && (compLink.destinationId.equals(destinationId)) && (compLink.linkId.equals(linkId)) && (compLink.type == type) )
            return true;

        return false;
    }

    @Override
    public int hashCode() {
        return sourceId.hashCode() ^ destinationId.hashCode() ^ linkId.hashCode() ^ type;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(sourceId.toString()).append("-->").append(destinationId.toString()).append(" (").append(linkId.toString()).append(") [").append(type).append("]");

        return sb.toString();
    }

    @Override
    public int compareTo(Link objectToCompare) {
        int retValue = linkId.compareTo(objectToCompare.linkId);
        if (retValue != 0) return retValue;

        retValue = sourceId.compareTo(objectToCompare.sourceId);
        if (retValue != 0) return retValue;

        retValue = destinationId.compareTo(objectToCompare.destinationId);
        if (retValue != 0) return retValue;

        if (type < objectToCompare.type) return -1;
        if (type > objectToCompare.type) return 1;

        return 0;
    }

    /**
     * Returns the source identity.
     * @return source identifier.
     */
    public ObjectIdentifier getSourceId() { return sourceId; }

    /**
     * Returns the destination identity.
     * @return destination identifier.
     */
    public ObjectIdentifier getDestinationId() { return destinationId; }

    /**
     * Returns the link identity.
     * @return link identifier.
     */
    public ObjectIdentifier getLinkId() { return linkId; }

    /**
     * Returns the link type.
     * @return link type.
     */
    public byte getType() { return type; }
}

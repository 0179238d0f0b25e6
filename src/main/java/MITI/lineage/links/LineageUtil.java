package MITI.lineage.links;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportField;

/**
 * Report helpers of the lineage.
 */
public class LineageUtil {

    /**
     * @return the report item (or report) that contains the field or item, null if none.
     */
    public static MIRObject getReportItemParent(MIRObject item) {
        return item.getParent();
    }

    /**
     * @return true if the field heads other report items.
     */
    public static boolean isHeaderReportField(MIRReportField field) {
        return !field.getChildReportItems().isEmpty();
    }
}

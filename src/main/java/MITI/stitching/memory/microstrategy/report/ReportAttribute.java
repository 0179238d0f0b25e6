package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRFeature;

/**
 * Report attribute identified by its name, with its physical name as alias.
 */
public class ReportAttribute extends Attribute<MIRFeature> {

    public ReportAttribute(MIRFeature mirf) {
        super(mirf);
    }

    @Override
    public String getNativeId() {
        return object.getName();
    }

    @Override
    public String getNativeIdAlias() {
        return object.getPhysicalName();
    }
}

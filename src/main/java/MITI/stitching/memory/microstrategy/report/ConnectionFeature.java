/*
 * Exposes a connection feature as a report attribute keyed for stitching by its external id.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRConnectionFeature;

public class ConnectionFeature extends Attribute<MIRConnectionFeature> {

    public ConnectionFeature(MIRConnectionFeature mircf) {
        super(mircf);
    }

    @Override
    public String getNativeId() {
        return object.getExternalId();
    }

    @Override
    public String getNativeIdAlias() {
        // With no alias, Report.stitch indexes this attribute under its native id only.
        return null;
    }
}

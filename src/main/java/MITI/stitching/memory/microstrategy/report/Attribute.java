package MITI.stitching.memory.microstrategy.report;

import MITI.MIRException;
import MITI.sdk.MIRFeature;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

/**
 * Attributes can be stitched based on the names. However, an alias or an ID could also be used for stitching.
 */
public abstract class Attribute<T extends MIRFeature> extends MirStitchableObject<T> {

    protected Attribute(T object) {
        super(object);
    }

    /**
     * Return a name or ID which should unambiguously identify this attribute.
     */
    public abstract String getNativeId();

    /**
     * Alternative identifier of this attribute used for stitching.
     * <code>null</code> might be returned if no alias is provided.
     */
    public abstract String getNativeIdAlias();

    /**
     * Default implementation of stitching. This method just adds this and the given attribute to a stitching result.
     */
    public StitchingResult stitch(Attribute<?> other) throws MIRException {
        return new StitchingResult(this, other);
    }
}

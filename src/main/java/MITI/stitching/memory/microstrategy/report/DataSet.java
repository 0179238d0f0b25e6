package MITI.stitching.memory.microstrategy.report;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

/**
 * Stitchable data set whose children are attributes.
 *
 * Different subclasses implement the <code>listChildren</code> method.
 */
public abstract class DataSet<T extends MIRClassifier> extends MirStitchableObject<T> {

    protected DataSet(T object) {
        super(object);
    }

    /**
     * Return a list which comprises child attributes of this data set.
     */
    public abstract Collection<Attribute<?>> listChildren() throws MIRException;

    /**
     * Default implementation of stitching. This method just adds this and the given data set to a stitching result.
     */
    public StitchingResult stitch(DataSet<?> other) throws MIRException {
        return new StitchingResult(this, other);
    }
}

package MITI.stitching.memory.logical;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRObject;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

/**
 * Generic stitching logic to stitch namespaces.
 * If you have more special requirements you might want to override this base implementation.
 */
public abstract class Namespace<T extends MIRObject> extends MirStitchableObject<T> {

    protected Namespace(T object) {
        super(object);
    }

    /**
     * Return child objects of this namespace element that might be stitched.
     *
     * @return namespace children, not <code>null</code>
     */
    public abstract Collection<Namespace<?>> listChildren() throws MIRException;

    /**
     * This method implements a generic and restricted stitching logic which compares namespace elements
     * in general (children of namespace element) by name.
     */
    public StitchingResult stitch(Namespace<?> other) throws MIRException {
        StitchingResult result = new StitchingResult(this, other);

        // list object child elements for matching
        Collection<Namespace<?>> objectChildren = this.listChildren();
        Collection<Namespace<?>> otherChildren = other.listChildren();

        for (Namespace<?> objectChild : objectChildren) {
            String name = objectChild.getName();
            boolean matched = false;

            for (Namespace<?> otherChild : otherChildren) {
                StitchableObject counterpart = otherChild.checkName(name, true);

                if (counterpart != null) {
                    StitchingResult childMatch = objectChild.stitch(otherChild);
                    result.getChildMatches().add(childMatch);
                    matched = true;

                    // add synonyms to result
                    if (counterpart != otherChild) {
                        StitchingResult synonymElement = new StitchingResult(objectChild, counterpart);
                        result.getChildMatches().add(synonymElement);
                    }
                }
            }

            if (!matched) {
                result.setWarnings(true);
                STCHU.WRN_MISSING_CONNECTION_OBJECT.log(objectChild.getPath(null));
            }
        }
        return result;
    }
}

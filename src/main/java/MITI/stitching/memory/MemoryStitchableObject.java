/*
 * Exposes the model object that an in-memory stitchable wraps.
 */
package MITI.stitching.memory;

import MITI.sdk.MIRObject;

public interface MemoryStitchableObject {
    MIRObject getObject();
}

package MITI.stitching;

import java.util.Collection;

/**
 * The result of stitching a connection: all its client/supplier pairs.
 */
public interface Stitching {

	Collection<? extends StitchingLink> getLinks();
}

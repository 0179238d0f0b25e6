package MITI.stitching.memory.logical;

import MITI.sdk.MIRFeature;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to simplify stitching and include feature to the stitching process.
 */
public class Feature extends Namespace<MIRFeature> {

    public Feature(MIRFeature mirf) {
        super(mirf);
        Synonym.collectSynonyms(this);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        return new ArrayList<Namespace<?>>();
    }
}

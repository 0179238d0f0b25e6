package MITI.stitching.memory.logical;

import MITI.sdk.MIRTerm;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to simplify stitching and include term to the stitching process.
 */
public class Term extends Namespace<MIRTerm> {

    public Term(MIRTerm mirt) {
        super(mirt);
        Synonym.collectSynonyms(this);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        return new ArrayList<Namespace<?>>();
    }
}

/*
 * Wraps a glossary model as the root of a stitching namespace tree whose children are its
 * top-level categories. Nested categories and terms are reached through Category.listChildren, and
 * no synonyms are collected at this level.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRCategory;
import MITI.sdk.MIRGlossaryModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to simplify stitching and include glossary model to the stitching process.
 */
public class GlossaryModel extends Namespace<MIRGlossaryModel> {

    public GlossaryModel(MIRGlossaryModel mirgm) {
        super(mirgm);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        ArrayList<Namespace<?>> list = new ArrayList<Namespace<?>>();
        Iterator<?> iterator = object.getCategoryIterator();
        while (iterator.hasNext()) {
            list.add(new Category((MIRCategory) iterator.next()));
        }
        return list;
    }
}

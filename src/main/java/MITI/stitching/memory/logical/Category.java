/*
 * Wraps a glossary category as a stitching namespace whose children are the nested categories and
 * terms found among its namespace elements. Each child is wrapped in turn, so the tree can be
 * walked recursively, and synonyms are collected as each wrapper is built.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRCategory;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRTerm;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to simplify stitching and include category to the stitching process.
 */
public class Category extends Namespace<MIRCategory> {

    public Category(MIRCategory mirc) {
        super(mirc);
        // Runs on every construction, including the Category wrappers that listChildren creates,
        // so each nested category collects its synonyms when it is listed.
        Synonym.collectSynonyms(this);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        // A new list and new wrappers are built on each call; nothing is cached between calls.
        ArrayList<Namespace<?>> list = new ArrayList<Namespace<?>>();

        Iterator<?> iterator = object.getAllNamespaceElementIterator();
        while (iterator.hasNext()) {
            MIRNamespaceElement mirne = (MIRNamespaceElement) iterator.next();
            // 195: category, 203: term
            if (mirne.isInstanceOf((short) 195)) {
                list.add(new Category((MIRCategory)mirne));
            } else if (mirne.isInstanceOf((short) 203)) {
                list.add(new Term((MIRTerm)mirne));
            }
        }
        return list;
    }
}

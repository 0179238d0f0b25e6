/*
 * Wraps a connection namespace so that its nested connection namespaces become stitching children,
 * one level per listChildren call. Unlike the category and package wrappers, it collects no
 * synonyms.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRConnectionNamespace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to simplify stitching and include connection namespace to the stitching process.
 */
public class ConnectionNamespace extends Namespace<MIRConnectionNamespace> {

    public ConnectionNamespace(MIRConnectionNamespace mircn) {
        super(mircn);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        ArrayList<Namespace<?>> list = new ArrayList<Namespace<?>>();
        Iterator<?> iterator = object.getChildConnectionNamespaceIterator();
        while (iterator.hasNext()) {
            list.add(new ConnectionNamespace((MIRConnectionNamespace) iterator.next()));
        }
        return list;
    }
}

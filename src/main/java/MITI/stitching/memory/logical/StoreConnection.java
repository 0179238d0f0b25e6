/*
 * Wraps a store connection as a stitching namespace whose children are its connection namespaces.
 * Each child lists its own nested namespaces, so a call here covers only the top level, and an
 * empty iterator yields an empty list.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to simplify stitching and include store connection to the stitching process.
 */
public class StoreConnection extends Namespace<MIRStoreConnection> {

    public StoreConnection(MIRStoreConnection mircd) {
        super(mircd);
    }

    @Override
    public List<Namespace<?>> listChildren() {
        ArrayList<Namespace<?>> list = new ArrayList<Namespace<?>>();
        Iterator<?> iterator = object.getConnectionNamespaceIterator();
        while (iterator.hasNext()) {
            list.add(new ConnectionNamespace((MIRConnectionNamespace) iterator.next()));
        }
        return list;
    }
}

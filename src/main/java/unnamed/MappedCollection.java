/*
 * Presents a collection's elements transformed by a function without copying them.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** A read-only view of a collection with each element passed through function. */
public final class MappedCollection extends AbstractCollection {
    public final Collection collection;
    public final Invoker function;

    public MappedCollection(Collection collection, Invoker function) {
        this.collection = collection;
        this.function = function;
    }

    @Override
    public final Iterator iterator() {
        // Elements are mapped one at a time as iteration reaches them, so changes to the source
        // show through.
        return new ReadOnlyMappingIterator(this);
    }

    @Override
    public final int size() {
        // The size comes from the source, so the function is not called.
        return collection.size();
    }
}

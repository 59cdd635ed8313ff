package unnamed;

import java.util.Iterator;

/** The elements of source up to the first one that fails predicate. */
public final class TakeWhileSource implements ElementSource {
    public final ElementSource source;
    public final Invoker predicate;

    public TakeWhileSource(ElementSource source, Invoker predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}

/*
 * Keeps a source and a predicate typed as Object, while the constructor accepts only the narrower
 * types. Each call to iterator hands this object to a new FilteringIterator.
 */
package unnamed;

import java.util.Iterator;

/** The elements of source that predicate rejects. */
public final class FilterNotSource implements ElementSource {
    public final Object source;
    public final Object predicate;

    public FilterNotSource(TakeWhileSource source, SettingsSetter predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}

package unnamed;

import java.util.ListIterator;

/**
 * An iterator over a list that cannot be changed through it.
 */
public abstract class ReadOnlyIterator implements ListIterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object value) {
        throw new UnsupportedOperationException();
    }
}

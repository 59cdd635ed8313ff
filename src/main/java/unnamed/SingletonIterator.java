/*
 * An iterator that yields one element exactly once and cannot remove it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator over one element. */
public final class SingletonIterator implements Iterator {
    public final Object element;
    public boolean done;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !done;
    }

    @Override
    public final Object next() {
        // After the one element has been returned, every further call throws, as the Iterator
        // contract requires. A null element is returned like any other value.
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return element;
    }

    @Override
    public final void remove() {
        // Removal is always rejected, even right after next.
        throw new UnsupportedOperationException();
    }
}

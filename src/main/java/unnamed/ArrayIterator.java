/*
 * Walks the given array in order by reference, without copying it. index is the next position to
 * return, so after n calls to next it equals n.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A read-only iterator over an array. */
public final class ArrayIterator implements Iterator, IndexedCollection {
    public final Object[] array;
    public int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return index < array.length;
    }

    @Override
    public final Object next() {
        // Past the end, the exception message is the requested index; for a three-element array,
        // the fourth call gives "3".
        if (index >= array.length) {
            throw new NoSuchElementException(String.valueOf(index));
        }
        return array[index++];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

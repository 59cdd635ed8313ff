/*
 * Walks a HybridSortedMap by index through entryAt for positions 0 to size-1. After that it uses
 * an overflow iterator, which is created on first need. canRemove allows one remove after each
 * next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Goes through a HybridSortedMap's entries: the sorted array part, then the overflow entries.
 * remove takes out the last entry returned.
 */
public final class SortedMapEntryIterator implements Iterator {
    public final HybridSortedMap map;
    public int index = -1;
    public boolean canRemove;
    public Iterator overflow;

    public SortedMapEntryIterator(HybridSortedMap map) {
        this.map = map;
    }

    public final Iterator overflowIterator() {
        if (overflow == null) {
            overflow = map.overflowEntries().iterator();
        }
        return overflow;
    }

    @Override
    public final boolean hasNext() {
        // The overflow iterator is only created once overflow is non-empty.
        return index + 1 < map.size || (!map.overflowEntries().isEmpty() && overflowIterator().hasNext());
    }

    @Override
    public final Object next() {
        canRemove = true;
        // index keeps growing past size, so later calls and remove know the cursor is in the
        // overflow part.
        if (++index < map.size) {
            return map.entryAt(index);
        }
        if (!overflowIterator().hasNext()) {
            throw new NoSuchElementException();
        }
        return overflowIterator().next();
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        map.checkMutable();
        if (index < map.size) {
            // Decrementing index makes the next call return the entry that shifted into this slot.
            // For example, after removing at 2, index becomes 1 and next reads slot 2 again.
            map.removeAt(index--);
        } else {
            overflowIterator().remove();
        }
    }
}

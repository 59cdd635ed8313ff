/*
 * A mutable map whose lookup, put and remove each scan entries 0 to entryCount - 1. Removal shifts
 * later entries left, which keeps them contiguous and in insertion order. Iteration and the entry
 * set read the same arrays, so changes through the iterator act on the map directly.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * A small map kept in two parallel arrays in insertion order; entryCount entries are in use. Lookups
 * scan the keys, which is quick for the few entries it holds.
 */
public final class CompactMap extends AbstractMap {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int entryCount;

    /**
     * Objects.equals allows a null key and matches it like any other key.
     */
    public final int indexOfKey(Object key) {
        for (int i = 0; i < entryCount; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object get(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : values[index];
    }

    @Override
    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public final Object put(Object key, Object value) {
        int index = indexOfKey(key);
        // An existing key keeps its slot, and so its position in the order. Only its value is
        // replaced.
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        // Both arrays double together when full, 4 then 8 then 16, so they stay parallel.
        if (entryCount == keys.length) {
            keys = java.util.Arrays.copyOf(keys, entryCount * 2);
            values = java.util.Arrays.copyOf(values, entryCount * 2);
        }
        keys[entryCount] = key;
        values[entryCount] = value;
        entryCount++;
        return null;
    }

    @Override
    public final Object remove(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : removeAt(index);
    }

    public final Object removeAt(int index) {
        Object old = values[index];
        // Moves every later entry one slot left to close the gap. Removing at 1 from A,B,C leaves
        // A,C.
        System.arraycopy(keys, index + 1, keys, index, entryCount - index - 1);
        System.arraycopy(values, index + 1, values, index, entryCount - index - 1);
        entryCount--;
        // Clears the freed last slot so no stale reference stays in the arrays.
        keys[entryCount] = null;
        values[entryCount] = null;
        return old;
    }

    @Override
    public final void clear() {
        // Clears every slot but keeps the grown capacity.
        java.util.Arrays.fill(keys, null);
        java.util.Arrays.fill(values, null);
        entryCount = 0;
    }

    @Override
    public final int size() {
        return entryCount;
    }

    @Override
    public final Set entrySet() {
        return new MapViewEntrySet(this, 0);
    }

    /** The entries in order; remove takes out the last one returned. */
    public final Iterator entryIterator() {
        return new Iterator() {
            int index;
            boolean canRemove;

            @Override
            public boolean hasNext() {
                return index < entryCount;
            }

            @Override
            public Object next() {
                if (index >= entryCount) {
                    throw new NoSuchElementException();
                }
                canRemove = true;
                // The index is captured per entry, so each entry's setValue writes to its own
                // slot.
                int at = index++;
                return new SimpleEntry(keys[at], values[at]) {
                    @Override
                    public Object setValue(Object value) {
                        // Writes through to the map's array as well as the entry itself.
                        values[at] = value;
                        return super.setValue(value);
                    }
                };
            }

            @Override
            public void remove() {
                // Remove is allowed once per next. A second call throws until next is called
                // again.
                if (!canRemove) {
                    throw new IllegalStateException();
                }
                canRemove = false;
                // Stepping index back to the removed slot makes the next call to next return the
                // entry that shifted into it. With A,B,C, removing after A is returned gives B
                // next.
                removeAt(--index);
            }
        };
    }
}

/*
 * A growable list of primitive ints backed by an array; the Object-based List methods box and
 * unbox through addInt and getInt.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

/** A repeated int field, kept unboxed. */
public final class IntArrayList extends AbstractList implements ListField {
    private int[] values = new int[10];
    private int size;

    public final void addInt(int value) {
        if (size == values.length) {
            // Growth is by half plus one, for example from 10 to 16 slots, and modCount is raised
            // on every add as AbstractList's iterators expect.
            values = Arrays.copyOf(values, size * 3 / 2 + 1);
        }
        values[size++] = value;
        modCount++;
    }

    public final int getInt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return values[index];
    }

    @Override
    public final Object get(int index) {
        return getInt(index);
    }

    @Override
    public final boolean add(Object value) {
        addInt((Integer) value);
        return true;
    }

    @Override
    public final int size() {
        return size;
    }
}

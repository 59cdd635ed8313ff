/*
 * A growable array-backed list that callers fill with add, set and removeAt, then freeze with
 * build. After build, every mutator throws UnsupportedOperationException while reads keep working.
 * Inserts and removals bump modCount; set does not, because it changes no positions.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/** An array-backed list being built; after build it is read-only. */
public final class RootList extends BaseCollection implements MutableListBuilder, RandomAccess {
    public Object[] array;
    public int size;
    public boolean isReadOnly;

    public RootList() {
        // The default starting capacity is 10 slots.
        this(10);
    }

    public RootList(int initialCapacity) {
        // A capacity of 0 is allowed; the first insert then grows the array to 8.
        array = new Object[initialCapacity];
    }

    public static int modCount(RootList list) {
        return list.modCount;
    }

    /** Makes the list read-only and returns it. */
    public final RootList build() {
        // A second call to build throws, because the list is already read-only.
        checkIsMutable();
        isReadOnly = true;
        return this;
    }

    final void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The bound is size when reading or replacing an element, and size + 1 where an insert
     * position is meant, so that index == size (appending) is accepted.
     */
    private void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index, size);
        return array[index];
    }

    @Override
    public final Object set(int index, Object element) {
        checkIsMutable();
        checkIndex(index, size);
        Object old = array[index];
        array[index] = element;
        return old;
    }

    @Override
    public final void add(int index, Object element) {
        checkIsMutable();
        checkIndex(index, size + 1);
        insertAt(index, element);
    }

    @Override
    public final boolean add(Object element) {
        checkIsMutable();
        insertAt(size, element);
        return true;
    }

    final void insertAt(int index, Object element) {
        modCount++;
        if (size == array.length) {
            // Growth example: a full array of 10 becomes 10 * 3 / 2 + 1 = 16 slots, and an empty
            // one becomes max(8, 1) = 8 slots.
            array = Arrays.copyOf(array, Math.max(8, size * 3 / 2 + 1));
        }
        // Shifts the tail one slot right to open the gap; on an append, size - index is 0 and
        // nothing moves.
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
    }

    @Override
    public final Object removeAt(int index) {
        checkIsMutable();
        checkIndex(index, size);
        modCount++;
        Object old = array[index];
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        // Clears the vacated last slot so the list no longer references the element that moved out
        // of it.
        array[--size] = null;
        return old;
    }

    @Override
    public final ListIterator listIterator(int index) {
        checkIndex(index, size + 1);
        return new CollectionListIterator(this, index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // fromIndex == toIndex gives an empty view; SubList takes a start offset and a length, not
        // an end index.
        if (fromIndex < 0 || toIndex > size || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        return new SubList(this, fromIndex, toIndex - fromIndex);
    }
}

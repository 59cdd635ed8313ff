/*
 * A window from offset to offset plus size over a RootList's backing array. Reads and writes go
 * straight to the shared array, while inserts and removals go through the parent, after which the
 * view takes the parent's modification count. Each operation first compares its saved count with
 * the parent's, so a change made through the parent or another view makes this view throw.
 */
package unnamed;

import java.util.ListIterator;
import java.util.RandomAccess;

/** A view of a range of a RootList; changes go through to it. */
public final class SubList extends BaseCollection implements RandomAccess {
    public final RootList parent;
    public final int offset;
    public Object[] array;
    public int size;

    public SubList(RootList parent, int offset, int size) {
        this.parent = parent;
        this.offset = offset;
        this.size = size;
        this.array = parent.array;
        // The count taken here is the baseline that checkForComodification compares against.
        this.modCount = RootList.modCount(parent);
    }

    public static int modCount(SubList list) {
        return list.modCount;
    }

    private void checkForComodification() {
        if (RootList.modCount(parent) != modCount) {
            throw new java.util.ConcurrentModificationException();
        }
    }

    private void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    @Override
    public final int size() {
        checkForComodification();
        return size;
    }

    @Override
    public final Object get(int index) {
        checkForComodification();
        checkIndex(index, size);
        return array[offset + index];
    }

    @Override
    public final Object set(int index, Object element) {
        parent.checkIsMutable();
        checkForComodification();
        checkIndex(index, size);
        Object old = array[offset + index];
        array[offset + index] = element;
        return old;
    }

    @Override
    public final void add(int index, Object element) {
        parent.checkIsMutable();
        checkForComodification();
        // The bound is size + 1 so an element may be added at the end of the view.
        checkIndex(index, size + 1);
        parent.insertAt(offset + index, element);
        size++;
        // After the insert the view rereads the parent's array and count, so its next access
        // neither reads an old array nor throws for its own change.
        array = parent.array;
        modCount = RootList.modCount(parent);
    }

    @Override
    public final Object removeAt(int index) {
        parent.checkIsMutable();
        checkForComodification();
        checkIndex(index, size);
        Object old = parent.removeAt(offset + index);
        size--;
        modCount = RootList.modCount(parent);
        return old;
    }

    @Override
    public final ListIterator listIterator(int index) {
        checkIndex(index, size + 1);
        return new CollectionListIterator(this, index);
    }
}

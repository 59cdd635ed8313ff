/*
 * A read-only list iterator over an ImmutableList2 that starts at a given index. cursor is the
 * index of the next element. next reads at cursor and then increments it, while previous
 * decrements first and then reads. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ListIndexIterator extends ListIterator2 implements ListIterator {
    public int cursor;
    public final ImmutableList2 list;
    /**
     * Captured once at construction, so hasNext uses this size rather than the list's current
     * size.
     */
    public final int size;

    public ListIndexIterator(ImmutableList2 immutableList2, int i) {
        super();
        int size = immutableList2.size();
        // The start index is checked against the size before any field is assigned.
        ConstraintUtils.checkIndex(i, size);
        this.size = size;
        this.cursor = i;
        this.list = immutableList2;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Post-increment: from cursor 0 this returns element 0 and leaves cursor at 1.
            return elementAt(this.cursor++);
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--this.cursor);
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the iterator is at the start.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

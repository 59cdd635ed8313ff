package unnamed;

import java.util.AbstractList;
import java.util.NoSuchElementException;

/**
 * A list that cannot be changed; it copies itself into an array and iterates read-only.
 */
public abstract class CompactList extends AbstractList {
    /** Copies the items to the start of array and returns how many there are. */
    public int copyTo(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override
    public ReadOnlyIterator listIterator(int start) {
        return new ReadOnlyIterator() {
            int index = start;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(index++);
            }

            @Override
            public boolean hasPrevious() {
                return index > 0;
            }

            @Override
            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                return get(--index);
            }

            @Override
            public int nextIndex() {
                return index;
            }

            @Override
            public int previousIndex() {
                return index - 1;
            }
        };
    }
}

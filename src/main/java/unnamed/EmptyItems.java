/*
 * A single list of size zero that cannot be changed through its own methods; every get throws
 * because no index is valid.
 */
package unnamed;

import java.util.AbstractList;

/** The shared empty list, as its own type. */
public final class EmptyItems extends AbstractList {
    public static final EmptyItems INSTANCE = new EmptyItems();
    /**
     * EMPTY refers to the same object as INSTANCE.
     */
    public static final EmptyItems EMPTY = INSTANCE;

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private EmptyItems() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}

package unnamed;

import java.util.AbstractSet;

/** A set that cannot be changed. */
public abstract class ImmutableSet extends AbstractSet {
    /** Copies the elements into dst from index 0; returns how many. */
    public int copyIntoArray(Object[] dst) {
        int index = 0;
        for (Object element : this) {
            dst[index++] = element;
        }
        return index;
    }
}

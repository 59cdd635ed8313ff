package unnamed;

import java.util.AbstractList;

/** A list that cannot be changed. */
public abstract class ImmutableList2 extends AbstractList {
    @Override
    public java.util.ListIterator listIterator(int index) {
        return new ListIndexIterator(this, index);
    }
}

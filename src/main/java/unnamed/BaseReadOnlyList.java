package unnamed;

import java.util.AbstractList;

/** A read-only list over an index; subclasses give get and size. */
public abstract class BaseReadOnlyList extends AbstractList {
    public BaseReadOnlyList(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}

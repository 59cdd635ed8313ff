package unnamed;

import java.util.AbstractList;

/** A read-only list whose subclasses give its size and elements. */
public abstract class AbstractImmutableList extends AbstractList {
    public final int kind;

    public AbstractImmutableList(int kind) {
        this.kind = kind;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}

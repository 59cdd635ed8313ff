package unnamed;

import java.util.AbstractList;

/** A mutable list whose removal by index is removeAt. */
public abstract class BaseCollection extends AbstractList {
    public abstract Object removeAt(int index);

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }
}

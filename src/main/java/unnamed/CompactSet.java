package unnamed;

import java.util.AbstractSet;

/**
 * A set that cannot be changed, which copies itself into an array and can be seen as a list.
 */
public abstract class CompactSet extends AbstractSet {
    public abstract int copyTo(Object[] array);

    public abstract CompactList asList();

    @Override
    public abstract ReadOnlyIterator iterator();
}

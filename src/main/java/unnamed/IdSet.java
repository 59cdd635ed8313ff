package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/** A set of table ids; items holds them in the order they were added. */
public final class IdSet extends AbstractSet<Integer> {
    public final LinkedHashSet<Integer> items = new LinkedHashSet<>();

    public boolean add(int id) {
        return items.add(id);
    }

    @Override
    public boolean add(Integer id) {
        return items.add(id);
    }

    @Override
    public Iterator<Integer> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}

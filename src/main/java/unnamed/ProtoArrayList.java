/*
 * Backs a protobuf list field with an ArrayList. Reads go straight to it. Every write first calls
 * ensureMutable from ProtoListBase, so a frozen list throws UnsupportedOperationException before
 * anything changes.
 */
package unnamed;

import java.util.ArrayList;

/** A protobuf list field over an ArrayList. */
public final class ProtoArrayList extends ProtoListBase {
    public final ArrayList items;

    public ProtoArrayList(int capacity) {
        this.items = new ArrayList(capacity);
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        items.add(index, element);
        // Bumping modCount lets AbstractList's iterators detect changes made while they iterate.
        modCount++;
    }

    @Override
    public final Object get(int index) {
        return items.get(index);
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        Object old = items.set(index, element);
        modCount++;
        return old;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object old = items.remove(index);
        modCount++;
        return old;
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final ProtoList subList(int capacity) {
        // The copy must hold every current element, so a smaller capacity is refused; for example,
        // capacity 2 with 3 items throws.
        if (capacity < items.size()) {
            throw new IllegalArgumentException();
        }
        ProtoArrayList copy = new ProtoArrayList(capacity);
        // The copy starts mutable whatever this list's state is, since mutable defaults to true.
        copy.items.addAll(items);
        return copy;
    }
}

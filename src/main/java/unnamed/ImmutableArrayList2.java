/*
 * Adapts a backing ArrayList to ProtoListBase. Reads go straight to the list, while every add,
 * remove and set first calls ensureMutable and then increments modCount.
 */
package unnamed;

import java.util.ArrayList;

public final class ImmutableArrayList2 extends ProtoListBase {
    public final ArrayList items;

    public static final ImmutableArrayList2 EMPTY = new ImmutableArrayList2(new ArrayList<Object>(10));

    static {
        // EMPTY is created with capacity 10 and then has mutable cleared, making it the shared
        // non-mutable instance.
        EMPTY.mutable = false;
    }

    public ImmutableArrayList2(ArrayList list) {
        this.items = list;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        this.items.add(i, obj);
        modCount++;
    }

    @Override
    public final Object get(int i) {
        return this.items.get(i);
    }

    @Override
    public final ProtoList subList(int i) {
        // This makes a copy: i is a capacity that must be at least the current size. With 3 items,
        // subList(8) returns a new list holding those 3 items, and subList(2) throws
        // IllegalArgumentException.
        ArrayList arrayList = this.items;
        if (i >= arrayList.size()) {
            ArrayList arrayList2 = new ArrayList(i);
            arrayList2.addAll(arrayList);
            return new ImmutableArrayList2(arrayList2);
        }
        Preconditions.throwIllegalArgument();
        // Never reached, because the call above always throws.
        return null;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        Object objRemove = this.items.remove(i);
        modCount++;
        return objRemove;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        Object obj2 = this.items.set(i, obj);
        modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.items.size();
    }
}

package unnamed;

import java.util.ArrayList;

/** The list of a generated message's repeated field; grow gives a copy with room for more. */
public class ItemList extends ArrayList {
    public ItemList() {
    }

    public ItemList(int capacity) {
        super(capacity);
    }

    public ItemList grow(int capacity) {
        ItemList copy = new ItemList(Math.max(capacity, size()));
        copy.addAll(this);
        return copy;
    }
}

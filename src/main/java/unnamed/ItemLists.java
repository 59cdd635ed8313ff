package unnamed;

import java.util.List;

/** Adds values to a repeated field's list; a null value is refused. */
public final class ItemLists {
    public static void addAll(Iterable values, List list) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.add(value);
        }
    }
}

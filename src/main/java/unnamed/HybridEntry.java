/*
 * A mutable key-value pair owned by a HybridSortedMap: it orders by key alone, and setValue has
 * the map check first that it may be changed.
 */
package unnamed;

import java.util.Map;

/** An entry kept in the array part of a HybridSortedMap. */
public final class HybridEntry implements Map.Entry, Comparable {
    public final HybridSortedMap map;
    public final Comparable key;
    public Object value;

    public HybridEntry(HybridSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object newValue) {
        // Checked before the write, so if the check throws the old value stays.
        map.checkMutable();
        Object old = value;
        value = newValue;
        return old;
    }

    @Override
    public final int compareTo(Object other) {
        // Compares keys only; a null key or an entry of another class throws.
        return key.compareTo(((HybridEntry) other).key);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        // Equal to any Map.Entry with equal key and value, and hashCode XORs the two hashes, as
        // Map.Entry's contract asks, so it matches entries of other maps.
        return java.util.Objects.equals(key, entry.getKey()) && java.util.Objects.equals(value, entry.getValue());
    }

    @Override
    public final int hashCode() {
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}

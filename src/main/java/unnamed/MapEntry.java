/*
 * Immutable key-value pair that can also sit in a chain through next and prev, which are its only
 * mutable fields. setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry {
    public final Object key;
    public final Object value;

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }

    @Override
    public final int hashCode() {
        // The key and value hashes are XORed, so both must be non-null. A key hash of 5 and a
        // value hash of 3 give 6.
        int hashCode = this.key.hashCode();
        return this.value.hashCode() ^ hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another MapEntry can be equal. Other Map.Entry types compare false even with the
        // same key and value.
        if (obj instanceof MapEntry) {
            MapEntry mapEntry = (MapEntry) obj;
            if (this.key.equals(mapEntry.key) && this.value.equals(mapEntry.value)) {
                return true;
            }
        }
        return false;
    }

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public MapEntry next;
    public MapEntry prev;
}

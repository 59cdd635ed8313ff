/*
 * Insertion-ordered map that compares and hashes byte-array values by their content, not by
 * identity, and can be frozen against changes. Every mutator calls ensureMutable first. put and
 * putAll reject null keys and values, so equals can call value.equals without a null check.
 * hashCode runs keys and values through hashOf, so maps that are equal by content get the same
 * hash.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BytesAwareLinkedMap extends LinkedHashMap {
    // Shared instance that rejects all modifications.
    public static final BytesAwareLinkedMap EMPTY = new BytesAwareLinkedMap();
    /**
     * Checked by ensureMutable. The copy constructor leaves it at its default of false, so a copy
     * rejects later puts and removals until the flag is set.
     */
    public boolean isMutable;

    static {
        // Runs after the no-arg constructor has set the flag to true, which freezes the shared
        // instance.
        EMPTY.isMutable = false;
    }

    public BytesAwareLinkedMap() {
        isMutable = true;
    }

    public BytesAwareLinkedMap(Map map) {
        super(map);
    }

    /**
     * A byte array's hash starts from its length and folds in each byte as i*31+b; {1,2} gives 2,
     * then 63, then 1955. A zero result, as for an empty array, becomes 1. A ProtoValue goes to
     * Assertions.throwUnsupported instead of being hashed.
     */
    public static final int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            Charset charset = TextEncoding.CHARSET;
            int i = length;
            for (int i2 = 0; i2 < length; i2++) {
                i = (i * 31) + bArr[i2];
            }
            return i == 0 ? 1 : i;
        }
        if (!(obj instanceof ProtoValue)) {
            return obj.hashCode();
        }
        Assertions.throwUnsupported();
        return 0;
    }

    public final void ensureMutable() {
        if (!this.isMutable) {
            Assertions.throwUnsupported();
        }
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.Map
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map map = (Map) obj;
            if (this == map) {
                return true;
            }
            if (size() == map.size()) {
                for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                    if (!map.containsKey(entry.getKey())) {
                        return false;
                    }
                    Object value = entry.getValue();
                    Object obj2 = map.get(entry.getKey());
                    // Byte-array pairs are compared element by element; other values use equals.
                    if (!(((value instanceof byte[]) && (obj2 instanceof byte[])) ? Arrays.equals((byte[]) value, (byte[]) obj2) : value.equals(obj2))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            int keyHash = hashOf(entry.getKey());
            // Adds each entry's key hash XOR value hash, so the total does not depend on iteration
            // order.
            i += hashOf(entry.getValue()) ^ keyHash;
        }
        return i;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        ensureMutable();
        Charset charset = TextEncoding.CHARSET;
        // getClass on a null key or value throws NullPointerException before the map changes.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final void putAll(Map map) {
        ensureMutable();
        // Every source entry is checked before any is copied, so a null in the source leaves this
        // map unchanged.
        for (Object obj : map.keySet()) {
            Charset charset = TextEncoding.CHARSET;
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }
}

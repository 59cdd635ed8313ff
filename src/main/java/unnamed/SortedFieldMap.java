/*
 * Keeps entries ordered by the keys' natural order. put scans the sorted list for the key or its
 * insertion point, and any entry pushed past 16 goes into the overflow trees; remove pulls the
 * smallest overflow entry back into the list. descendingOverflowEntries mirrors overflowEntries in
 * reverse order, so every change to one is made to the other. Once immutable is set, put, remove
 * and clear throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The fields of a message by field number, in order: the first 16 in the sorted list entries,
 * the rest in overflowEntries. Once immutable it takes no more changes.
 */
public final class SortedFieldMap extends AbstractMap<Object, Object> {
    static final int ARRAY_SIZE = 16;
    public final ArrayList<Map.Entry<Object, Object>> entries = new ArrayList<>();
    public Map<Object, Object> overflowEntries = new TreeMap<>();
    public Map<Object, Object> descendingOverflowEntries = new TreeMap<>(Collections.reverseOrder());
    public boolean immutable;

    public static SortedFieldMap create() {
        return new SortedFieldMap();
    }

    public Map.Entry<Object, Object> getEntryAt(int index) {
        return entries.get(index);
    }

    public Set<Map.Entry<Object, Object>> getOverflowEntries() {
        return overflowEntries.entrySet();
    }

    @Override
    public Object put(Object key, Object value) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        // Keys must be Comparable; any other key fails here with a ClassCastException.
        Comparable comparable = (Comparable) key;
        int index = 0;
        // This is a linear scan. An equal key replaces the value in place and returns the old one,
        // and the first larger key stops the scan at its insertion index.
        while (index < entries.size()) {
            int order = comparable.compareTo(entries.get(index).getKey());
            if (order == 0) {
                return entries.get(index).setValue(value);
            }
            if (order < 0) {
                break;
            }
            index++;
        }
        // The index reaches 16 only when all 16 list keys are smaller. For example, with keys 1 to
        // 16 in the list, put(20) goes to overflow, and TreeMap.put returns any earlier value for
        // that key.
        if (index == ARRAY_SIZE) {
            descendingOverflowEntries.put(key, value);
            return overflowEntries.put(key, value);
        }
        entries.add(index, new AbstractMap.SimpleEntry<>(key, value));
        // Inserting into a full list pushes the largest entry out. For example, with keys 1 to 16
        // present, put(0) moves key 16 into both overflow maps.
        if (entries.size() > ARRAY_SIZE) {
            Map.Entry<Object, Object> last = entries.remove(ARRAY_SIZE);
            overflowEntries.put(last.getKey(), last.getValue());
            descendingOverflowEntries.put(last.getKey(), last.getValue());
        }
        return null;
    }

    /** Removes the key's entry; the first overflow entry then moves up into the sorted list. */
    @Override
    public Object remove(Object key) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getKey().equals(key)) {
                // Matching here uses equals, while put matches with compareTo.
                Object old = entries.remove(i).getValue();
                Iterator<Map.Entry<Object, Object>> overflow = overflowEntries.entrySet().iterator();
                if (overflow.hasNext()) {
                    Map.Entry<Object, Object> first = overflow.next();
                    // The smallest overflow key is appended at the end of the list, and it is
                    // removed from both overflow maps so they stay in step.
                    entries.add(new AbstractMap.SimpleEntry<>(first.getKey(), first.getValue()));
                    descendingOverflowEntries.remove(first.getKey());
                    overflow.remove();
                }
                return old;
            }
        }
        // A key that is not in the list is removed from both overflow maps; if it is absent, null
        // is returned.
        descendingOverflowEntries.remove(key);
        return overflowEntries.remove(key);
    }

    @Override
    public void clear() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        entries.clear();
        overflowEntries.clear();
        descendingOverflowEntries.clear();
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        // The result is a new set holding the list entries and then the overflow entries in
        // ascending order. Removing from it does not change the map.
        LinkedHashSet<Map.Entry<Object, Object>> all = new LinkedHashSet<>(entries);
        all.addAll(overflowEntries.entrySet());
        return all;
    }
}

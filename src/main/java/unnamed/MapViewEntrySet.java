/*
 * Presents a map's entries as a Set, backed by a CompactMap for kind 0 or by a HybridSortedMap for
 * kinds 1 and 2, which behave the same in every method. For the sorted kinds, membership, removal
 * and adding go straight to the map by key and value. Kind 0 relies on the AbstractSet defaults,
 * which are built on its iterator and size. Changes made through this view change the backing map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapViewEntrySet extends AbstractSet {

    public final Map backingMap;

    // 0: CompactMap, 1 and 2: HybridSortedMap
    public final int kind;

    public MapViewEntrySet(Map backingMap, int kind) {
        this.kind = kind;
        this.backingMap = backingMap;
    }

    @Override
    public boolean contains(Object o) {
        // For kinds 1 and 2, an entry is contained when get on its key returns the same object as
        // the entry's value, or one equal to it. An entry with a null value therefore matches
        // whenever get returns null for its key. Passing anything that is not a Map.Entry throws
        // ClassCastException.
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) o;
                Object current = ((HybridSortedMap) backingMap).get(entry.getKey());
                Object value = entry.getValue();
                return current == value || (current != null && current.equals(value));
            }
            case 2: {
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                Object current = ((HybridSortedMap) backingMap).get(key);
                Object value = entry.getValue();
                return current == value || (current != null && current.equals(value));
            }
            default:
                // Kind 0 uses AbstractCollection's linear scan over the iterator.
                return super.contains(o);
        }
    }

    @Override
    public void clear() {
        switch (kind) {
            case 1:
                ((HybridSortedMap) backingMap).clear();
                return;
            case 2:
                ((HybridSortedMap) backingMap).clear();
                return;
            default:
                // Kind 0 clears by removing elements one at a time through the iterator, so
                // entryIterator must support remove.
                super.clear();
                return;
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) o;
                // Removal happens only when the key currently maps to an equal value. A matching
                // key with a different value returns false and leaves the map unchanged.
                if (contains(entry)) {
                    ((HybridSortedMap) backingMap).remove(entry.getKey());
                    return true;
                }
                return false;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) o;
                if (contains(entry)) {
                    ((HybridSortedMap) backingMap).remove(entry.getKey());
                    return true;
                }
                return false;
            }
            default:
                // AbstractCollection.remove scans with the iterator and removes through it, so
                // kind 0 needs an iterator that supports remove.
                return super.remove(o);
        }
    }

    @Override
    public boolean add(Object o) {
        switch (kind){
            case 1: {
                Map.Entry entry = (Map.Entry) o;
                // An entry already present returns false. Otherwise the key goes to putEntry and
                // must be Comparable, or the cast fails; true is returned even when the key
                // already existed with another value.
                if(!this.contains(entry)) {
                    ((HybridSortedMap) backingMap).putEntry((Comparable) entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            }
            case 2: {
                Map.Entry value = (Map.Entry) o;
                if(!this.contains(value)) {
                    ((HybridSortedMap) backingMap).putEntry((Comparable) value.getKey(), value.getValue());
                    return true;
                }
                return false;
            }
            default:
                // AbstractCollection.add throws UnsupportedOperationException, so nothing can be
                // added to kind 0 through this view.
                return super.add(o);
        }
    }

    /**
     * Any kind other than 0 is read as a HybridSortedMap.
     */
    @Override
    public final int size() {
        switch (kind) {
            case 0:
                // Reads the map's entryCount field directly instead of counting entries.
                return ((CompactMap) backingMap).entryCount;
            case 1:
                return ((HybridSortedMap) backingMap).size();
            default:
                return ((HybridSortedMap) backingMap).size();
        }
    }

    @Override
    public Iterator iterator() {
        Iterator x;
        switch (kind){
            case 0:
                return ((CompactMap) backingMap).entryIterator();
            case 1:
                 x = new SortedMapEntryIterator((HybridSortedMap) backingMap);
                return x;
            default:
                 x = new SortedMapEntryIterator((HybridSortedMap) backingMap);
                return x;
        }

    }
}

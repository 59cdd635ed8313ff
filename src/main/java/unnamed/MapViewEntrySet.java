package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry-set view over one of three map kinds, selected by kind. Writes go straight to the backing
 * map.
 */
public class MapViewEntrySet extends AbstractSet {

    public final Map backingMap;

    // 0: SimpleIndexedMap, 1: SortedEntryMap, 2: CompactSortedMap
    public final int kind;

    /**
     * kind must match the backing map's class, or every cast below throws ClassCastException.
     */
    public MapViewEntrySet(Map backingMap, int kind) {
        this.kind = kind;
        this.backingMap = backingMap;
    }

    @Override
    public boolean contains(Object o) {
        // Kinds 1 and 2 accept only Map.Entry arguments; anything else throws ClassCastException.
        // A match needs the stored value to be identical or equal to the entry's value.
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) o;
                Object current = ((SortedEntryMap) backingMap).get(entry.getKey());
                Object value = entry.getValue();
                return current == value || (current != null && current.equals(value));
            }
            case 2: {
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                Object current = ((CompactSortedMap) backingMap).get(key);
                Object value = entry.getValue();
                return current == value || (current != null && current.equals(value));
            }
            default:
                // Kind 0 relies on AbstractSet, which scans the iterator.
                return super.contains(o);
        }
    }

    @Override
    public void clear() {
        switch (kind) {
            case 1:
                ((SortedEntryMap) backingMap).clear();
                return;
            case 2:
                ((CompactSortedMap) backingMap).clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) o;
                // Removes the key only when it maps to an equal value, so an entry with a stale
                // value leaves the map untouched.
                if (contains(entry)) {
                    ((SortedEntryMap) backingMap).remove(entry.getKey());
                    return true;
                }
                return false;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) o;
                if (contains(entry)) {
                    ((CompactSortedMap) backingMap).remove(entry.getKey());
                    return true;
                }
                return false;
            }
            default:
                return super.remove(o);
        }
    }

    @Override
    public boolean add(Object o) {
        switch (kind){
            case 1: {
                Map.Entry entry = (Map.Entry) o;
                // The key must be Comparable or the cast throws. An entry already present returns
                // false without writing.
                if(!this.contains(entry)) {
                    ((SortedEntryMap) backingMap).putSorted((Comparable) entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            }
            case 2: {
                Map.Entry value = (Map.Entry) o;
                if(!this.contains(value)) {
                    ((CompactSortedMap) backingMap).putSorted((Comparable) value.getKey(), value.getValue());
                    return true;
                }
                return false;
            }
            default:
                // Kind 0 goes to AbstractSet.add, which throws UnsupportedOperationException.
                return super.add(o);
        }
    }

    /**
     * Any kind other than 0 or 1 is read as a CompactSortedMap.
     */
    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return ((SimpleIndexedMap) backingMap).count;
            case 1:
                return ((SortedEntryMap) backingMap).size();
            default:
                return ((CompactSortedMap) backingMap).size();
        }
    }

    @Override
    public Iterator iterator() {
        Iterator x;
        switch (kind){
            case 0:
                return new IndexedMapEntryIterator((SimpleIndexedMap) backingMap);
            case 1:
                 x = new SortedMapEntryIterator((SortedEntryMap) backingMap);
                return x;
            default:
                 x = new SortedMapEntryIterator((CompactSortedMap) backingMap);
                return x;
        }

    }
}

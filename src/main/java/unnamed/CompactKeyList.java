package unnamed;

/**
 * The keys of a CompactMap, in the map's order, as a read-only list.
 */
public final class CompactKeyList extends CompactList {
    public final CompactMap map;

    public CompactKeyList(CompactMap map) {
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= map.entryCount) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + map.entryCount);
        }
        return map.keys[index];
    }

    @Override
    public final int size() {
        return map.entryCount;
    }
}

/*
 * Set view of a compact map's keys: membership uses the map's lookup, iteration and copying use
 * the key list, and size is the map's entry count.
 */
package unnamed;

public final class KeySetView extends CompactSet {
    public final transient CompactKeyList keyList;
    public final transient CompactMap map;

    public KeySetView(CompactMap compactMap, CompactKeyList compactKeyList) {
        this.map = compactMap;
        this.keyList = compactKeyList;
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is true only when the map's get returns non-null.
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyTo(Object[] objArr) {
        return this.keyList.copyTo(objArr);
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }

    @Override
    public final CompactList asList() {
        throw null;
    }
}

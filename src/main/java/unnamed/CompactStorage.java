package unnamed;

/** Values kept by hash in parallel arrays; removed values stay as tombstones until compacted. */
public class CompactStorage {
    public int[] hashes;
    public Object[] values;
    public int size;
    public boolean dirty;

    public CompactStorage(int capacity) {
        this.hashes = new int[capacity];
        this.values = new Object[capacity];
    }
}

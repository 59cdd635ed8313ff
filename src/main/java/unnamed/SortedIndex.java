package unnamed;

/** Values kept by sorted int keys: hashes[i] is the key of values[i]. */
public class SortedIndex {
    public int[] hashes;
    public Object[] values;
}

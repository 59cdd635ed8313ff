package unnamed;

/**
 * Positions a list wants prepared ahead of a scroll, as pairs in cache, and how many it holds.
 */
public final class NestedScrollHelper {
    public Object cache;
    public int nestedCount;
}

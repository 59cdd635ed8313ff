package unnamed;

/** A cache of at most maxSize entries; create makes the value of a missing key (null when it cannot). */
public class SizedCache {
    public final int maxSize;
    /** The entries. */
    public final Snapshot entries = new Snapshot();
    /** The lock that guards the entries. */
    public final ImageConfig lock = new ImageConfig(0);

    public SizedCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    public Object create(Object key) {
        return null;
    }
}

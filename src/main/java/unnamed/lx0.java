package unnamed;

/** A cache of at most maxSize entries; c makes the value of a missing key (null when it cannot). */
public class lx0 {
    public final int maxSize;
    /** The entries. */
    public final Snapshot f = new Snapshot();
    /** The lock that guards the entries. */
    public final ImageConfig g_2 = new ImageConfig(0);

    public lx0(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    public Object c(Object key) {
        return null;
    }
}

package unnamed;

/** Marks which children of a list are hidden, by child index; removing an index shifts the later ones down. */
public final class ChildBucket {
    public long bits;
    public ChildBucket next;

    public boolean get(int index) {
        if (index >= 64) {
            return next != null && next.get(index - 64);
        }
        return (bits & (1L << index)) != 0;
    }

    public void set(int index) {
        if (index >= 64) {
            if (next == null) {
                next = new ChildBucket();
            }
            next.set(index - 64);
        } else {
            bits |= 1L << index;
        }
    }

    /** Clears the index and moves every later mark one place down; true when it was set. */
    public boolean remove(int index) {
        if (index >= 64) {
            return next != null && next.remove(index - 64);
        }
        long mask = 1L << index;
        boolean was = (bits & mask) != 0;
        bits &= ~mask;
        long below = mask - 1;
        bits = (bits & below) | ((bits & ~below) >>> 1);
        if (next != null) {
            if (next.get(0)) {
                set(63);
            }
            next.remove(0);
        }
        return was;
    }
}

package unnamed;

/**
 * The part of the old and new lists a diff still has to compare.
 */
public final class DiffRange {
    public int oldStart;
    public int oldEnd;
    public int newStart;
    public int newEnd;

    public final int oldSize() {
        return oldEnd - oldStart;
    }

    public final int newSize() {
        return newEnd - newStart;
    }
}

package unnamed;

/** A pool of unused buffer segments, so that reads do not allocate for each segment. */
public final class SegmentRecycler {
    private static final long MAX_SIZE = 64 * 1024;
    private static BufferSegment pool;
    private static long byteCount;

    private SegmentRecycler() {}

    public static synchronized BufferSegment take() {
        BufferSegment result = pool;
        if (result == null) {
            return new BufferSegment();
        }
        pool = result.next;
        result.next = null;
        byteCount -= BufferSegment.SIZE;
        return result;
    }

    /** Returns a segment that is out of its list to the pool; shared ones are dropped. */
    public static void recycle(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        if (segment.shared) {
            return;
        }
        synchronized (SegmentRecycler.class) {
            if (byteCount + BufferSegment.SIZE > MAX_SIZE) {
                return;
            }
            byteCount += BufferSegment.SIZE;
            segment.next = pool;
            segment.pos = 0;
            segment.limit = 0;
            pool = segment;
        }
    }
}

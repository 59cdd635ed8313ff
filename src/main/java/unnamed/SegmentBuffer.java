package unnamed;

/** Bytes kept in a circular list of segments, head first; size counts them. */
public class SegmentBuffer {
    public BufferSegment head;
    public long size;

    /** A tail segment with room for at least minimumCapacity bytes, added when needed. */
    public final BufferSegment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > BufferSegment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (head == null) {
            BufferSegment result = SegmentRecycler.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        BufferSegment tail = head.prev;
        if (tail.limit + minimumCapacity > BufferSegment.SIZE || !tail.owner) {
            tail = tail.push(SegmentRecycler.take());
        }
        return tail;
    }
}

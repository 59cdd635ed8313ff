package unnamed;

/** A segment whose cells concurrent senders and receivers meet in. */
public abstract class ConcurrentSegment extends Segment {
    public ConcurrentSegment(long id, ConcurrentSegment prev, int pointers) {
        super(id, prev, pointers);
    }
}

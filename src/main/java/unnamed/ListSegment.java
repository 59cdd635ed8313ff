package unnamed;

/** A segment of a linked list, numbered by id. */
public abstract class ListSegment extends SegmentLink {
    public final long id;

    public ListSegment(long id, ListSegment prev) {
        super(prev);
        this.id = id;
    }
}

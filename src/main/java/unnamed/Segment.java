package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A segment of getSegmentSize() cells: once every cell is cleaned and no pointer holds it, it is
 * unlinked from the list.
 */
public abstract class Segment extends ListSegment {
    private static final AtomicIntegerFieldUpdater<Segment> COUNTS =
            AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers");

    /** Cleaned cells in the low 16 bits, pointers to this segment above them. */
    public volatile int cleanedAndPointers;

    public Segment(long id, Segment prev, int pointers) {
        super(id, prev);
        this.cleanedAndPointers = pointers << 16;
    }

    public abstract int getSegmentSize();

    /** True when the segment is removed: all its cells are cleaned and nothing points to it. */
    public final boolean isClosed() {
        return cleanedAndPointers == getSegmentSize() && getNext() != null;
    }

    public final boolean tryIncPointers() {
        while (true) {
            int value = cleanedAndPointers;
            if (value == getSegmentSize() && getNext() != null) {
                return false;
            }
            if (COUNTS.compareAndSet(this, value, value + (1 << 16))) {
                return true;
            }
        }
    }

    public final boolean decPointers() {
        return COUNTS.addAndGet(this, -(1 << 16)) == getSegmentSize() && getNext() != null;
    }

    public final void onSlotCleaned() {
        if (COUNTS.incrementAndGet(this) == getSegmentSize()) {
            close();
        }
    }

    /** Unlinks this segment, joining its neighbours. */
    public final void close() {
        SegmentLink next = getNext();
        if (next == null) {
            return;
        }
        SegmentLink previous = prev;
        if (previous != null) {
            SegmentLink.updater.compareAndSet(previous, this, next);
        }
        next.prev = previous;
    }
}

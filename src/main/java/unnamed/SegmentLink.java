package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A node of a linked list of segments; next holds SegmentLookup.closedSentinel once closed. */
public abstract class SegmentLink extends SuspendState {
    public static final AtomicReferenceFieldUpdater<SegmentLink, Object> updater =
            AtomicReferenceFieldUpdater.newUpdater(SegmentLink.class, Object.class, "next");

    public volatile Object next;
    public volatile SegmentLink prev;

    public SegmentLink(SegmentLink prev) {
        this.prev = prev;
    }

    public final SegmentLink getNext() {
        Object value = next;
        return value == SegmentLookup.closedSentinel ? null : (SegmentLink) value;
    }

    /** Closes the list after this node; false when a next node is already there. */
    public final boolean markAsClosed() {
        return updater.compareAndSet(this, null, SegmentLookup.closedSentinel);
    }
}

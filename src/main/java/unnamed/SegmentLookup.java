/*
 * Walks a chain of segments linked through SegmentLink.updater until one has an id at least the
 * target and is not closed, creating missing successors with factory, or returns closedSentinel
 * when a link holds it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class SegmentLookup {
	public static final DecisionValue closedSentinel = new DecisionValue("CLOSED", 2);

	public static final Object findSegment(Segment segment, long id, SuspendFunction2 factory) {
		while (segment.id < id || segment.isClosed()) {
			AtomicReferenceFieldUpdater updater = SegmentLink.updater;
			Object value = updater.get(segment);
			DecisionValue closed = SegmentLookup.closedSentinel;
			if (value == closed) {
				return closed;
			}
			Segment next = (Segment) (SegmentLink) value;
			l2: {
				if (next == null) {
					// If the compare-and-set loses, the loop retries only while the link is still
					// null, then rereads it.
					next = (Segment) factory.invoke(segment.id + 1L, segment);
					do {
						if (updater.compareAndSet(segment, null, next)) {
							if (segment.isClosed()) {
								segment.close();
							}
							break l2;
						}
					} while (updater.get(segment) == null);
					continue;
				}
			}
			segment = next;
		}
		return segment;
	}
}

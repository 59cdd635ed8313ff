/*
 * Implements one segment of a concurrent channel. The segment stores each cell as a pair of slots
 * in an atomic array: the element at index 2i and the state at index 2i+1. processCell takes the
 * cell index, offset by the segment size for the sending side. It retries until it can move the
 * cell to a final interrupted state or sees that no work is needed. For a cell the receiving side
 * gave up, the channel is told to expand its buffer. In every case where a waiter is cleared, the
 * segment is told that a slot was cleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends ConcurrentSegment {
    public final JobState channel;
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment prev, JobState channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        // Two slots per cell: the element slot first, then the state slot.
        this.states = new AtomicReferenceArray<>(JobStateConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSegmentSize() {
        return JobStateConstants.SEGMENT_SIZE;
    }

    @Override
    public final void processCell(int i, ParentContext parentContext) {
        int size = JobStateConstants.SEGMENT_SIZE;
        // Indices in the upper half mark the sending side of the cell
        boolean sending = i >= size;
        int index = sending ? i - size : i;
        this.states.get(index * 2);
        while (true) {
            Object state = getState(index);
            // A waiting cell is swapped to the interrupted marker for its side. If another thread
            // changed the state first, the CAS fails and the loop reads the new state again.
            if (state instanceof CellWaiter ? true : state instanceof BufferWaiter) {
                if (!casState(index, state, sending ? JobStateConstants.INTERRUPTED_SEND : JobStateConstants.INTERRUPTED_RECEIVE)) {
                    continue;
                } else {
                    setElement(index, null);
                    // The second argument is true only on the receiving side, which triggers the
                    // buffer-expansion wait in releaseSlot.
                    releaseSlot(index, !sending);
                    return;
                }
            } else if (state == JobStateConstants.INTERRUPTED_SEND || state == JobStateConstants.INTERRUPTED_RECEIVE) {
                setElement(index, null);
                return;
            } else if (state == JobStateConstants.RESUMING_BY_EXPANSION || state == JobStateConstants.RESUMING_BY_RECEIVER) {
                // Another thread is resuming this cell, so the loop spins until it settles.
                continue;
            } else if (state == JobStateConstants.BUFFERED || state == JobStateConstants.DONE_RECEIVE || state == JobStateConstants.CLOSED) {
                return;
            } else {
                Assertions.failWith(state, "unexpected state: ");
                return;
            }
        }
    }

    /**
     * Compares by reference. The method retries only while the slot still holds the expected
     * object, and returns false as soon as it holds something else.
     */
    public final boolean casState(int i, Object expected, Object update) {
        int slot = (i * 2) + 1;
        while (!this.states.compareAndSet(slot, expected, update)) {
            if (this.states.get(slot) != expected) {
                return false;
            }
        }
        return true;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void releaseSlot(int i, boolean z) {
        if (z) {
            // Converts the local cell into a channel-wide index. For example, cell 5 in segment 3
            // becomes 3 * SEGMENT_SIZE + 5.
            long cellIndex = (this.id * ((long) JobStateConstants.SEGMENT_SIZE)) + i;
            this.channel.awaitBufferExpansion(cellIndex);
        }
        onSlotCleaned();
    }

    public final void setElement(int i, Object element) {
        this.states.set(i * 2, element);
    }

    public final void setState(int i, Object value) {
        states.set((i * 2) + 1, value);
    }
}

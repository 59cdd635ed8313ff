package unnamed;

/** A waiter in a channel cell that was stored while the buffer was being expanded. */
public final class BufferWaiter {
    public final CellWaiter waiter;

    public BufferWaiter(CellWaiter waiter) {
        this.waiter = waiter;
    }
}

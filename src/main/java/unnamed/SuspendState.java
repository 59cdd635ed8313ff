package unnamed;

/** A segment of cells that waiters suspend in; a cancelled waiter clears its cell. */
public abstract class SuspendState {
    public abstract void processCell(int index, ParentContext context);
}

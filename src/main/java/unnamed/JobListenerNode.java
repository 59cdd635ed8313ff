package unnamed;

/** A node that runs as soon as its job starts cancelling. */
public abstract class JobListenerNode extends JobNode {
    @Override
    public boolean isOnCancelling() {
        return true;
    }
}

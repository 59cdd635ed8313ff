package unnamed;

/**
 * A handler registered on a JobSupport. invoke runs once, with the cancellation cause or the
 * failure, or null after a normal completion.
 */
public abstract class JobNode implements CompletionHandler, CompletionHandle {
    public JobSupport job;
    /** Set when the node was registered to run as soon as the job starts cancelling. */
    public boolean onCancelling;

    public abstract void invoke(Throwable cause);

    /** True when the node runs as soon as the job starts cancelling. */
    public boolean isOnCancelling() {
        return false;
    }

    public final JobSupport job() {
        return job;
    }

    public final JobSupport getJob() {
        return job;
    }

    public final JobSupport getCoroutine() {
        return job;
    }

    public final CancellableJob getParent() {
        return job;
    }

    @Override
    public void dispose() {
        JobSupport owner = job;
        if (owner != null) {
            owner.removeNode(this);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}

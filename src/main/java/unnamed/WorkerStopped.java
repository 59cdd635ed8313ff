package unnamed;

/** A worker was stopped, for this reason; it runs again later. */
public final class WorkerStopped extends WorkerResolution {
    public final int reason;

    public WorkerStopped(int reason) {
        super(null);
        this.reason = reason;
    }
}

package unnamed;

/** A worker's run failed. */
public final class WorkerFailed extends WorkerResolution {
    public WorkerFailed() {
        super(null);
    }
}

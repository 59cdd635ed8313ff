package unnamed;

/** A worker was stopped, for this reason; it runs again later. */
public final class ba2 extends WorkerResolution {
    public final int reason;

    public ba2(int reason) {
        super(null);
        this.reason = reason;
    }
}

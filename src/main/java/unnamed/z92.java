package unnamed;

/** A worker's run failed. */
public final class z92 extends WorkerResolution {
    public z92() {
        super(null);
    }
}

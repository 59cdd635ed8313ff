package unnamed;

/** How a worker's run ended: finished with its result (failed and stopped are subclasses). */
public class WorkerResolution {
    public final Object result;

    public WorkerResolution(Object result) {
        this.result = result;
    }
}

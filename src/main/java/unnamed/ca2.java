package unnamed;

/** How a worker's run ended: finished with its result (failed and stopped are subclasses). */
public class ca2 {
    public final Object result;

    public ca2(Object result) {
        this.result = result;
    }
}

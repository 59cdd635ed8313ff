package unnamed;

/** One of a call's results. */
public class CallResult {
    public final Object value;

    public CallResult(Object value) {
        this.value = value;
    }
}

package unnamed;

/** Results of running a scoped block in place. */
public final class CoroutineResult {
    /** The block finished but its scope still waits for children. */
    public static final Object UNDECIDED = StateConstants.PENDING;

    private CoroutineResult() {}

    /** The value of a scope that completed normally. */
    public static Object success(Object state) {
        return StateBoxes.unbox(state);
    }
}

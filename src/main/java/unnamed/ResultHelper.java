package unnamed;

/** A job's state as a value: a boxed incomplete state gives what it holds. */
public final class ResultHelper {
    private ResultHelper() {
    }

    public static Object unwrap(Object state) {
        return StateBoxes.unbox(state);
    }
}

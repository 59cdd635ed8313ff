package unnamed;

/** A successful Result as a continuation takes it: the value itself. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Object success(Object value) {
        return value;
    }
}

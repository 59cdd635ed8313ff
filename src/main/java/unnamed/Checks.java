/*
 * Static helpers that throw NullPointerException: checkNotNull when the value is null, fail on
 * every call.
 */
package unnamed;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}

package unnamed;

/**
 * Failure helpers, each throwing the exception its caller's message is for.
 */
public final class Failures {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegal(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}

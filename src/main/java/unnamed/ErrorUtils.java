package unnamed;

// Throws the errors that several callers share.
public final class ErrorUtils {
    /** A view that a binding requires is missing. */
    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(Throwable error) {
        error.printStackTrace();
    }
}

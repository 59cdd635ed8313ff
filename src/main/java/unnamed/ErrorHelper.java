package unnamed;

/** Failures of misuse. */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void raise(String message) {
        throw new UnsupportedOperationException(message);
    }
}

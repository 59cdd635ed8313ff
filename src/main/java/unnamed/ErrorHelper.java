/*
 * Helpers that never return normally: each one throws an unsupported-operation or illegal-state
 * exception built from the given text.
 */
package unnamed;

/** Failures of misuse. */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void raise(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void noWhenBranchMatched() {
        throw new IllegalStateException("no when branch matched");
    }

    public static void illegalStateFor(Object target, String prefix, String suffix) {
        // The message is prefix, then target's string form, then suffix, with no separators.
        throw new IllegalStateException(prefix + target + suffix);
    }
}

/*
 * Static helpers that each end in a throw, so none returns normally. The no-argument variants
 * share fail(), giving the same IllegalStateException message, the value variants append the value
 * to the message, and the unsupported group throws UnsupportedOperationException with no message.
 */
package unnamed;

/** Throw helpers for branches that must not be reached. */
public final class Assertions {
    private Assertions() {
    }

    public static void fail() {
        throw new IllegalStateException("No when-branch matched");
    }

    public static void noWhenBranchMatched() {
        fail();
    }

    public static void unreachable() {
        fail();
    }

    public static void failUnexpected() {
        fail();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The throwable becomes the cause of an AssertionError, which is an Error rather than an
     * Exception, so catch blocks for Exception do not stop it.
     */
    public static void fail(Throwable t) {
        throw new AssertionError(t);
    }

    /**
     * The message comes first, then the value: fail(5, "bad: ") throws "bad: 5".
     */
    public static void fail(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void failWith(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void failWithValue(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /**
     * The value sits between the two strings: ("x", "[", "]") throws "[x]".
     */
    public static void failWithWrappedValue(Object value, String prefix, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void failNotInitialized() {
        throw new IllegalStateException("Delegate is not initialized");
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void rejectMutation() {
        throw new UnsupportedOperationException();
    }

    public static void propagate(Throwable t) {
        // Rethrows t unchanged, even a checked exception, without wrapping it; the cast to the
        // type parameter is erased at run time, so no throws clause is needed.
        Assertions.<RuntimeException>sneaky(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}

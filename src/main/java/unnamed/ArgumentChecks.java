/*
 * Turns a failed argument check into an IllegalArgumentException that carries the message.
 */
package unnamed;

/** Argument failures. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

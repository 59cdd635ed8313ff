/*
 * Returns a value unchanged, throwing IllegalStateException "Not open" when it is null.
 */
package unnamed;

/** State checks. */
public final class Guards {
    private Guards() {
    }

    public static <T> T check(T value) {
        if (value == null) throw new IllegalStateException("Not open");
        return value;
    }
}

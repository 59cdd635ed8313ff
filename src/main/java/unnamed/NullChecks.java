/*
 * Static null helpers: isNull tests a reference, and the four other methods each throw
 * NullPointerException carrying the given message.
 */
package unnamed;

/** Failures for null values. */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Only a null reference gives true; this method never throws.
     */
    public static boolean isNull(Object value) {
        return value == null;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNull(String message) {
        throw new NullPointerException(message);
    }

    public static void failCast(String message) {
        throw new NullPointerException(message);
    }
}

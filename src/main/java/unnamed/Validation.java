package unnamed;

/** Argument checks of message code. */
public final class Validation {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

package unnamed;

/** Throws for a required value that is missing. */
public final class RequiredValue {
    private RequiredValue() {
    }

    public static void missing(String message) {
        throw new NullPointerException(message);
    }
}

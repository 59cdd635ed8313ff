package unnamed;

/** Throws for a required value that is missing. */
public final class ok1 {
    private ok1() {
    }

    public static void h(String message) {
        throw new NullPointerException(message);
    }
}

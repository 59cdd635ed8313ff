package unnamed;

/** Reports a broken link between the API and the native core. */
public final class CoreChecks {
    private CoreChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

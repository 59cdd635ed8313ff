package unnamed;

/** Attaching one exception to another. */
public final class ExceptionUtils {
    private ExceptionUtils() {}

    /** Adds exception to target's suppressed ones, unless they are the same. */
    public static void addSuppressed(Throwable target, Throwable exception) {
        if (target != exception) {
            target.addSuppressed(exception);
        }
    }
}

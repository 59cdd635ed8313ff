package unnamed;

/** Checks of compiled suspend bodies. */
public final class CoroutineSupport {
    private CoroutineSupport() {}

    /** Rethrows the exception of a failed result. */
    public static void throwOnFailure(Object result) {
        if (result instanceof SuspendFailure) {
            throw ContinuationUtils.sneakyThrow(((SuspendFailure) result).exception);
        }
    }
}

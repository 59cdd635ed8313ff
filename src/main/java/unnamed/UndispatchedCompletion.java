package unnamed;

/** The completion of a continuation resumed without dispatch; it may take over restoring the thread context. */
public class UndispatchedCompletion {
    public boolean restoredByCompletion;

    /** Whether the caller restores the thread context itself (the completion has not taken it over). */
    public boolean callerRestoresThreadContext() {
        return !restoredByCompletion;
    }
}

package unnamed;

/** A continuation that can be cancelled, and resumed in two steps by a waker. */
public interface ContinuationStep extends Continuation {
    /** Cancelling this continuation cancels cell index of the given segment. */
    void suspendStep(SuspendState segment, int index);

    /** Finishes a resumption that interceptResult claimed. */
    void completeWith(Object token);

    /** Claims this continuation for value; returns a token, or null when it was not waiting. */
    DecisionValue interceptResult(Object value, Invoker onCancellation);
}

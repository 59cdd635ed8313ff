package unnamed;

/** The final state of a CancellableContinuation: its result, or the cause when it was cancelled. */
public final class CompletedState {
    public final Object result;
    public final Throwable cancelCause;

    public CompletedState(Object result, Throwable cancelCause) {
        this.result = result;
        this.cancelCause = cancelCause;
    }

    @Override
    public final String toString() {
        return cancelCause != null ? "Cancelled[" + cancelCause + "]" : "Completed[" + result + "]";
    }
}

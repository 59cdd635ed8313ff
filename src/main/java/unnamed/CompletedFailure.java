package unnamed;

/** A failed outcome of a block run in place. */
public final class CompletedFailure extends CompletedExceptionally {
    public CompletedFailure(Throwable cause, boolean isHandled) {
        super(cause, isHandled);
    }
}

package unnamed;

/** A data store's final state after it failed or closed: no further load or fetch is made. */
public final class ErrorState extends OperationResult {
    public final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }
}

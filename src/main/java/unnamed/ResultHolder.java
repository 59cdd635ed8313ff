package unnamed;

/**
 * Holds one ResultPayload; the reference cannot change after construction.
 */
public final class ResultHolder {
    public final ResultPayload payload;
    /** Whether the request still runs, and its error, for the screens that wait on it. */
    public final ObservableValue loading = new ObservableValue();
    public final ObservableValue error = new ObservableValue();

    public ResultHolder(ResultPayload payload) {
        this.payload = payload;
    }
}

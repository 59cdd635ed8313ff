package unnamed;

/**
 * Holds one ResultPayload; the reference cannot change after construction.
 */
public final class ResultHolder {
    public final ResultPayload payload;

    public ResultHolder(ResultPayload payload) {
        this.payload = payload;
    }
}

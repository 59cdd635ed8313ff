package unnamed;

/** A network request of the measurement service, with the listener its response goes to. */
public final class NetworkRequest {
    public final Object listener;

    public NetworkRequest(NetworkResponseListener listener) {
        this.listener = listener;
    }
}

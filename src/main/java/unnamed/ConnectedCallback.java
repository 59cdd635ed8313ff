package unnamed;

/** Told when a service connection is up. */
public interface ConnectedCallback {
    void onConnected();
}

package unnamed;

/** Told when connecting to a service failed, with the reason. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}

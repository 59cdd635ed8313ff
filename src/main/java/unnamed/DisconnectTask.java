package unnamed;

/** Runs on the main thread after a service disconnected, and records it in the log. */
public class DisconnectTask implements Runnable {
    public final int kind;
    public final Object connection;

    public DisconnectTask(int kind, Object connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public void run() {
        Logger2.debug("Service disconnected: " + connection);
    }
}

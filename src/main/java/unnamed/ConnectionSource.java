package unnamed;

/** A menu entry that starts an engagement over a connection type (QR code or NFC). */
public class ConnectionSource implements MenuSource {
    public final ConnectionType type;

    public ConnectionSource(ConnectionType type) {
        this.type = type;
    }
}

package unnamed;

/** The menu action that starts an engagement of this type. */
public class ConnectionAction {
    public final ConnectionType type;

    public ConnectionAction(ConnectionType type) {
        this.type = type;
    }
}

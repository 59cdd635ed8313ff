package unnamed;

/** The read-only view of the reader database's state. */
public final class DatabaseState {
    public final StateStore store;

    public DatabaseState(StateStore store) {
        this.store = store;
    }
}

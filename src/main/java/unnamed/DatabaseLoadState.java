package unnamed;

/** The database as stored: loaded once it has been prepared. */
public final class DatabaseLoadState implements DatabaseStatus {
    public final boolean loaded;

    public DatabaseLoadState(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public boolean ready() {
        return loaded;
    }
}

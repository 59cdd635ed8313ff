package unnamed;

/** The reader could not initialize; wasReady tells whether the database was loaded then. */
public final class DbInitError implements DatabaseStatus {
    public final Throwable error;
    public final boolean wasReady;

    public DbInitError(Throwable error, boolean wasReady) {
        this.error = error;
        this.wasReady = wasReady;
    }

    @Override
    public boolean ready() {
        return wasReady;
    }
}

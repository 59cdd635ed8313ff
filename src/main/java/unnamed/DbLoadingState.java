package unnamed;

/** The database is being prepared; progress is in percent. */
public final class DbLoadingState implements DatabaseStatus {
    public final int progress;

    public DbLoadingState(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean ready() {
        return false;
    }
}

package unnamed;

/** The background work database: its log tag and the files that go with the database file. */
public final class WorkDatabaseConfig {
    public static final String TAG = "WrkDbPathHelper";
    public static final String[] DATABASE_EXTRA_FILES = {"-journal", "-shm", "-wal"};

    private WorkDatabaseConfig() {
    }
}

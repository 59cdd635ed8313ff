package unnamed;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's record of changed tables: triggers mark rows of room_table_modification_log, and a
 * refresh (InvalidationTask 18) tells the observers which tables changed.
 */
public final class InvalidationTracker {
    public final Database db;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public final LinkedHashSet<Map.Entry<Object, InvalidationObserver>> observers = new LinkedHashSet<>();
    public SqliteStatementWrapper statementWrapper;

    public InvalidationTracker(Database db) {
        this.db = db;
        db.sqlite().execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        this.statementWrapper = new SqliteStatementWrapper(db.sqlite().compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
    }

    /** Only an open database is refreshed. */
    public final boolean shouldRefresh() {
        return db.sqlite().isOpen();
    }
}

package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The local store of the analytics events and configs, kept in memory. findEntry gives the stored
 * config of an app id, or null when none was stored.
 */
public final class DatabaseHolder {
    /** The time the store stamps its records with. */
    public interface Clock {
        long getTime();
    }

    public final Clock clock = System::currentTimeMillis;
    private SQLiteDatabase database;

    public final synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS configs (app_id TEXT PRIMARY KEY, data BLOB)");
        }
        return database;
    }

    public final CachedEntry findEntry(String key) {
        android.database.Cursor cursor = getDatabase().rawQuery("SELECT data FROM configs WHERE app_id = ?", new String[]{key});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CachedEntry entry = new CachedEntry();
            entry.data = cursor.getBlob(0);
            return entry;
        } finally {
            cursor.close();
        }
    }
}

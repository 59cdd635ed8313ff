// Stand-in for AndroidX WorkManager's WorkDatabase: its work spec, work name and preference tables in
// one SQLite file, with the queries the app's WorkManager copy makes.
package androidx.work.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import unnamed.Database;
import unnamed.PreferenceEntry;
import unnamed.SqlQuery;
import unnamed.WorkSpecQueries;

public class WorkDatabase extends Database {
    private final WorkSpecQueries workSpecQueries;

    public WorkDatabase(Context context) {
        super(context, "androidx.work.workdb");
        SQLiteDatabase db = sqlite();
        db.execSQL("CREATE TABLE IF NOT EXISTS workspec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL, worker_class_name TEXT, input BLOB, schedule_requested_at INTEGER NOT NULL DEFAULT -1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS workname (name TEXT NOT NULL, work_spec_id TEXT NOT NULL, PRIMARY KEY(name, work_spec_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS Preference (key TEXT NOT NULL PRIMARY KEY, long_value INTEGER)");
        this.workSpecQueries = new WorkSpecQueries(this);
    }

    public final WorkSpecQueries workSpecDao() {
        return workSpecQueries;
    }

    public final WorkSpecQueries u() {
        return workSpecQueries;
    }

    /** Checked before a query. */
    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final Cursor m(SqlQuery query) {
        return sqlite().rawQuery(query.sql, query.args);
    }

    /** The preference queries. */
    public final WorkDatabase l() {
        return this;
    }

    /** The long value stored under key, or null. */
    public final Long A(String key) {
        try (Cursor cursor = sqlite().rawQuery("SELECT long_value FROM Preference WHERE key=?", new String[]{key})) {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            return cursor.getLong(0);
        }
    }

    public final void C(PreferenceEntry entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.key);
        values.put("long_value", entry.value);
        sqlite().insertWithOnConflict("Preference", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Runs the work in one transaction and returns its result. */
    public final Object n(java.util.concurrent.Callable<Object> work) throws Exception {
        beginTransaction();
        try {
            Object result = work.call();
            setTransactionSuccessful();
            return result;
        } finally {
            endTransaction();
        }
    }
}

/*
 * Keeps pending transport events in an in-memory SQLite database that is created with its schema
 * on the first call to database(). That call is synchronized, so concurrent first callers share
 * one database, and the global state row is seeded with the current wall-clock time. inTransaction
 * runs any mapper inside one transaction. recordDrop adds to a per-source, per-reason drop count.
 * The static helpers find a destination's row id and format event ids as an SQL list.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.Iterator;
import java.util.function.Supplier;

/**
 * The store of events waiting for upload, in an in-memory SQLite database. The upload service is
 * not rebuilt, so events are kept here and sent nowhere.
 */
public class EventStore {
    /** The time the store reads. */
    public interface Clock {
        long now();
    }

    /** The payload encoding of a row that names none. */
    public static final Encoding EMPTY_ENCODING = new Encoding("proto");

    public final EventStoreConfig config;
    /**
     * Gives wall-clock milliseconds; it is read once to seed last_metrics_upload_ms when the
     * database is made.
     */
    public final Clock pollInterval = System::currentTimeMillis;
    public final Supplier<String> sessionIdSupplier = () -> null;
    /**
     * Null until database() first runs; it is set only inside that synchronized method.
     */
    private SQLiteDatabase db;

    public EventStore(EventStoreConfig config) {
        this.config = config;
    }

    public synchronized SQLiteDatabase database() {
        if (db == null) {
            // A null path gives an in-memory database, so every row is lost when the process ends.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, payload_encoding TEXT, inline BOOLEAN NOT NULL DEFAULT 1, product_id INTEGER, pseudonymous_id TEXT, experiment_ids_clear_blob BLOB, experiment_ids_encrypted_blob BLOB)");
            db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
            // Payload pieces are keyed by event and sequence number, so one event's bytes can span
            // several ordered rows.
            db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))");
            // The composite key allows one counter row per log source and reason, which
            // recordDrop's check-then-write depends on.
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
            // The single state row starts at the creation time.
            db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{pollInterval.now()});
        }
        return db;
    }

    /** Runs the function on the database in one transaction and gives its result. */
    public Object inTransaction(Mapper function) {
        SQLiteDatabase database = database();
        database.beginTransaction();
        try {
            // If the function throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // back every change and the exception reaches the caller.
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public Object runTransaction(Mapper function) {
        return inTransaction(function);
    }

    /** Adds count to the dropped events of this log source for this reason. */
    public void recordDrop(long count, DropReason reason, String logSource) {
        SQLiteDatabase database = database();
        // The reason is matched by its ordinal in text form, the form the query binds.
        String[] key = {logSource, String.valueOf(reason.ordinal())};
        database.beginTransaction();
        try {
            // The check and the write share one transaction. For example, adding 3 to an existing
            // count of 5 leaves 8, while a new source and reason pair starts at 3.
            Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean exists;
            try {
                exists = cursor.moveToNext();
            } finally {
                cursor.close();
            }
            if (exists) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.ordinal()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                database.insert("log_event_dropped", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The row id of this destination, or null when it has none yet. */
    public static Long getTransportContextId(SQLiteDatabase database, TransportContext context) {
        StringBuilder where = new StringBuilder("backend_name = ? and priority = ?");
        // Priority is compared as its mapped integer, in the string form that query arguments
        // need.
        String priority = String.valueOf(PriorityMapping.toValue(context.registry));
        String[] args;
        // Extras are matched as Base64 text (flag 0 is Base64.DEFAULT). A null array must match
        // SQL NULL, which "=" cannot match, hence "is null" and one argument fewer.
        if (context.buffers != null) {
            where.append(" and extras = ?");
            args = new String[]{context.skipCache, priority, Base64.encodeToString(context.buffers, 0)};
        } else {
            where.append(" and extras is null");
            args = new String[]{context.skipCache, priority};
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, where.toString(), args, null, null, null);
        try {
            // Only the first matching row is read.
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** The ids of the stored events as an SQL list, e.g. "(1,2,3)". */
    public static String toIdList(Iterable records) {
        // An empty iterable gives "()"; each element must be an EventRecord, or the cast throws.
        StringBuilder list = new StringBuilder("(");
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            list.append(((EventRecord) iterator.next()).id);
            // The comma goes only between ids, so none follows the last one.
            if (iterator.hasNext()) {
                list.append(',');
            }
        }
        return list.append(')').toString();
    }
}

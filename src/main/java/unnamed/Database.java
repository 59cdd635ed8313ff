/*
 * Opens or creates the named SQLite file in app-private mode once, in the constructor, and keeps
 * it in a SupportDatabase that all queries and transactions share. Queries run as raw SQL on that
 * connection. beginTransaction checks the calling thread and then opens a transaction on the
 * wrapper, which setTransactionSuccessful and endTransaction close on the same wrapper.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** A Room database over one SQLite file: queries, transactions and the lock its closing takes. */
public class Database {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final SupportDatabase writableDb;

    public Database(Context context, String name) {
        this.writableDb = new SupportDatabase(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    public final SQLiteDatabase sqlite() {
        return writableDb.db;
    }

    public final Database getDatabase() {
        return this;
    }

    public final SupportDatabase getWritableDb() {
        return writableDb;
    }

    /**
     * The query text runs as is, with no bind arguments.
     */
    public final Cursor query(DecisionValue query) {
        return sqlite().rawQuery(query.getSql(), null);
    }

    /** Blocking database work must not run on the main thread. */
    public final void assertNotSuspendingTransaction() {
        // On the main thread the call passes only while a transaction is already open, so nested
        // begins there still work; on any other thread it always passes.
        if (Looper.myLooper() == Looper.getMainLooper() && !writableDb.inTransaction()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final void beginTransaction() {
        assertNotSuspendingTransaction();
        writableDb.beginTransaction();
    }

    public final void setTransactionSuccessful() {
        writableDb.setTransactionSuccessful();
    }

    public final void endTransaction() {
        writableDb.endTransaction();
    }
}

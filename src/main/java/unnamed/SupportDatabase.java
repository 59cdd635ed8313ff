/*
 * Wraps an SQLiteDatabase and passes the four transaction calls straight to it; work between begin
 * and end is kept only if setTransactionSuccessful was called before endTransaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** An open SQLite database, as Room's support layer hands it out. */
public final class SupportDatabase {
    public final SQLiteDatabase db;

    public SupportDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public final boolean inTransaction() {
        return db.inTransaction();
    }

    public final void beginTransaction() {
        db.beginTransaction();
    }

    public final void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public final void endTransaction() {
        db.endTransaction();
    }
}

/*
 * Keeps one compiled statement for a SQL string and lends it to one caller at a time. A caller
 * that finds it already lent out gets its own freshly compiled statement. The atomic flag marks
 * the shared statement as lent, and release returns it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** One SQL statement of a database, compiled once and lent out to one user at a time. */
public final class SharedStatement {
    public final Database database;
    public final String sql;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private SqliteStatementWrapper statement;

    public SharedStatement(Database database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public final CompiledStatement acquire() {
        // This check comes before the flag is taken, so a failing assertion leaves the shared
        // statement free.
        database.assertNotSuspendingTransaction();
        if (!lock.compareAndSet(false, true)) {
            // Here the shared statement is busy, so this caller gets a separate statement that is
            // not cached. Passing it to release later leaves the flag unchanged.
            return new SqliteStatementWrapper(database.sqlite().compileStatement(sql));
        }
        if (statement == null) {
            // The statement is compiled lazily on the first successful acquire, and it is then
            // reused by every caller that takes the flag afterwards.
            statement = new SqliteStatementWrapper(database.sqlite().compileStatement(sql));
        }
        return statement;
    }

    public final void release(CompiledStatement released) {
        // Comparing by identity means only the shared instance frees the flag. For example, if A
        // holds the shared statement and B got a fresh one, B's release does nothing until A
        // releases.
        if (released == statement) {
            lock.set(false);
        }
    }
}

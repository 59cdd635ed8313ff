/*
 * Wraps an Android SQLiteStatement as a CompiledStatement; execute passes straight through to it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/** A compiled SQLite statement. */
public class SqliteStatementBase implements CompiledStatement {
    public final SQLiteStatement base;

    public SqliteStatementBase(SQLiteStatement statement) {
        this.base = statement;
    }

    @Override
    public void execute() {
        base.execute();
    }
}

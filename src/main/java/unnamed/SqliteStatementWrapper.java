/*
 * Wraps an Android SQLiteStatement and exposes its update or delete execution through
 * UpdatableStatement.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteStatementBase implements UpdatableStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(final SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows that the statement changed.
        return this.statement.executeUpdateDelete();
    }
}

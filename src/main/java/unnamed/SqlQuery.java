package unnamed;

/** A SQL query with its string arguments bound by position (from 1). */
public final class SqlQuery {
    public final String sql;
    public final String[] args;

    private SqlQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static SqlQuery obtain(int argCount, String sql) {
        return new SqlQuery(sql, argCount);
    }

    public final void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public final void release() {
        java.util.Arrays.fill(args, null);
    }
}

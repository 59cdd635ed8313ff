package unnamed;

public class SqliteStatementBase {
}

package unnamed;

public class DatabaseInfo {
}

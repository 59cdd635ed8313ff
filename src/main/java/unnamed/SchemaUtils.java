package unnamed;

public class SchemaUtils {
}

package unnamed;

public class SchemaUtil {
}

package unnamed;

public class JsonNodeReader {
}

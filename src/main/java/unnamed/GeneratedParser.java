package unnamed;

public class GeneratedParser {
}

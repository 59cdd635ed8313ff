package unnamed;

public class ParserWrapper {
}

package unnamed;

public class ParseContext {
}

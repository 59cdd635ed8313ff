package unnamed;

public interface ParsingSchema {
}

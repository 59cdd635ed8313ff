package unnamed;

/** The parser a generated message hands out (method 7). */
public interface MessageParser {
}

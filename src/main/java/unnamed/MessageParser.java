package unnamed;

public interface MessageParser {
}

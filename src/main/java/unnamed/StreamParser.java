package unnamed;

public class StreamParser {
}

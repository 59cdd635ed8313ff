package unnamed;

public class ParseState {
}

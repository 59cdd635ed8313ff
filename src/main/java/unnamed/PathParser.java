package unnamed;

public class PathParser {
}

package unnamed;

public class UnknownGroup {
}

package unnamed;

public class NullBinder {
}

package unnamed;

public class LocalBinder {
}

package unnamed;

public class InvalidationObserver {
}

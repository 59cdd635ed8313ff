package unnamed;

/** A collector handed to a page task. */
public interface LazyCollector {
}

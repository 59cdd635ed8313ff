package unnamed;

/** Identifies loaded data, such as an image source, in the caches. */
public interface Key {
}

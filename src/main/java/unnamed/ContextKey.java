package unnamed;

/** A property that a delegate serves: its name. */
public interface ContextKey {
    String getName();
}

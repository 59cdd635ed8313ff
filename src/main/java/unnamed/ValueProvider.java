package unnamed;

/** Gives the one value it holds. */
public interface ValueProvider {
    Object get();
}

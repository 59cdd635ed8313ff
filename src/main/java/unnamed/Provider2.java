package unnamed;

/** Gives an instance of a dependency each time it is asked. */
public interface Provider2 {
    Object get();
}

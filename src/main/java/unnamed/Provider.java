package unnamed;

/** Gives a dependency that is never null. */
public interface Provider {
    Object getNonNull();
}

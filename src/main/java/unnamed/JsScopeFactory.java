package unnamed;

/** Supplies a shared object on request. */
public interface JsScopeFactory {
    Object get();
}

package unnamed;

/** Provides instances within a scope. */
public interface ScopedProvider {
}

package unnamed;

/**
 * An element of a coroutine context: a context of one entry, found by its key.
 */
public interface vt extends ParentContext {
    DataStoreKey getKey();
}

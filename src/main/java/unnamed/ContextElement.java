package unnamed;

/**
 * An element of a coroutine context: a context of one entry, found by its key.
 */
public interface ContextElement extends ParentContext {
    DataStoreKey getKey();

    @Override
    default <E> E get(DataStoreKey key) {
        return CoroutineConfig.getElement(this, key);
    }

    @Override
    default Object fold(Object initial, SuspendFunction2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default ParentContext plus(ParentContext context) {
        return CoroutineConfig.combine(this, context);
    }

    @Override
    default ParentContext minusKey(DataStoreKey key) {
        return CoroutineConfig.removeKey(this, key);
    }
}

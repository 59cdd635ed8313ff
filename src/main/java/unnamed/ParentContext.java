package unnamed;

/** The app's coroutine context: an indexed set of elements found by key. */
public interface ParentContext {
    <E> E get(DataStoreKey key);

    Object fold(Object initial, SuspendFunction2 operation);

    ParentContext plus(ParentContext context);

    ParentContext minusKey(DataStoreKey key);
}

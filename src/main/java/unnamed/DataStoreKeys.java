package unnamed;

/**
 * Small keyed objects: context keys (KEY of a ChainedDataStore, the key of the coroutine exception
 * handler), the default store key, a camera by id, and the singletons that callers make by kind.
 * koinContext is the started dependency container.
 */
public final class DataStoreKeys implements DataStoreKey {
    public static final DataStoreKeys KEY = new DataStoreKeys((byte) 0, 1);
    public static final DataStoreKeys coroutineExceptionHandlerKey = new DataStoreKeys((byte) 0, 2);
    public static final DataStoreKeys DEFAULT = new DataStoreKeys((byte) 0, 3);
    public static volatile DataStoreKeys instance;
    public static ServiceHolder koinContext;
    public final int kind;
    public final int id;

    public DataStoreKeys(byte unused, int kind) {
        this.kind = kind;
        this.id = -1;
    }

    /** A camera by its id. */
    public DataStoreKeys(int id) {
        this.kind = 0;
        this.id = id;
    }
}

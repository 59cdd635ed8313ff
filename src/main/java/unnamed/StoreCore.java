package unnamed;

/** A data store's cached data with its version; each update raises the version. */
public class StoreCore {
    public Object data;
    public int version;

    public static Object readData(StoreCore store, boolean fromCache, Continuation continuation) {
        Object value = store.data;
        return new StoreSnapshot(value == null ? 0 : value.hashCode(), store.version, value);
    }

    public final StoreCore versionSource() {
        return this;
    }

    public Object currentVersion() {
        return version;
    }
}

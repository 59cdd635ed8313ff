package unnamed;

/** A data store's data as read: its hash, the store's version and the value. */
public final class StoreSnapshot {
    public final int hash;
    public final int version;
    public final Object value;

    public StoreSnapshot(int hash, int version, Object value) {
        this.hash = hash;
        this.version = version;
        this.value = value;
    }
}

package unnamed;

/** What a data store's init tasks share: the lock, the done flag, the data and the store. */
public final class InitScope {
    public final LockHandle lock;
    public final BooleanHolder done;
    public final ObjectHolder data;
    public final StoreCore store;

    public InitScope(LockHandle lock, BooleanHolder done, ObjectHolder data, StoreCore store) {
        this.lock = lock;
        this.done = done;
        this.data = data;
        this.store = store;
    }
}

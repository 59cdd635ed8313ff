package unnamed;

/** Owns an event store whose database a cleanup step opens. */
public abstract class StoreOwner {
    public Object store;
}

package unnamed;

/** A lazy value held by a screen: computed once from its initializer on first use. */
public final class LazyHolder extends LazyValue {
    public LazyHolder(Object initializerOrValue) {
        super(initializerOrValue);
    }

    public LazyHolder(Object initializerOrValue, Object lock) {
        super(initializerOrValue, lock);
    }
}

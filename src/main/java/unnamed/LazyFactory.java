package unnamed;

/** Makes a lazy value for a mode. */
public final class LazyFactory {
    private LazyFactory() {}

    /** Every mode computes once, under a lock, which also meets PUBLICATION and NONE. */
    public static LazyValue create(LazyMode mode, Object initializer) {
        return new LazyValue(initializer);
    }
}

package unnamed;

/** A lazy value computed once under a lock. */
public final class SimpleStrategy extends LazyValue implements StoreStrategy {
    public SimpleStrategy(Action initializer) {
        super(initializer);
    }
}

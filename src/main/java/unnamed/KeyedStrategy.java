package unnamed;

/**
 * A lazy value that several threads may compute at once; the first result stored is the one
 * every caller gets.
 */
public final class KeyedStrategy implements StoreStrategy {
    private static final Object UNSET = new Object();
    public Action action;
    public Object keys;
    private final java.util.concurrent.atomic.AtomicReference<Object> value = new java.util.concurrent.atomic.AtomicReference<>(UNSET);

    @Override
    public Object getValue() {
        Object current = value.get();
        if (current != UNSET) {
            return current;
        }
        Object computed = action.invoke();
        return value.compareAndSet(UNSET, computed) ? computed : value.get();
    }

    @Override
    public boolean isInitialized() {
        return value.get() != UNSET;
    }
}

package unnamed;

/** A value computed by action on first use, without locking: for use from one thread. */
public final class BufferedStrategy implements StoreStrategy {
    private static final Object UNSET = new Object();
    public Action action;
    public Object keys;
    private Object value = UNSET;

    @Override
    public Object getValue() {
        if (value == UNSET) {
            value = action.invoke();
            action = null;
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}

package unnamed;

/**
 * An observed value that may be posted from any thread: pending holds the latest posted value
 * (NONE when there is none) until dispatch makes it the current value on the main thread.
 */
public class LiveDataObserver {
    public static final Object NONE = new Object();
    public final Object lock = new Object();
    public volatile Object pending = NONE;
    public volatile Object value = NONE;

    public void dispatch(Object newValue) {
        value = newValue;
    }
}

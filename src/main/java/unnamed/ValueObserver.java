package unnamed;

/**
 * Told each new value of what it observes.
 */
public interface ValueObserver {
    void onChanged(Object value);
}

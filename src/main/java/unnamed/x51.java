package unnamed;

/**
 * Told each new value of what it observes.
 */
public interface x51 {
    void b(Object value);
}

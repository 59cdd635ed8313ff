package unnamed;

/**
 * Gives a value, or runs an action and gives null.
 */
public interface Supplier {
    Object invoke();
}

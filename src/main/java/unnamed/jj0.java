package unnamed;

/**
 * A function value.
 */
public interface jj0 {
}

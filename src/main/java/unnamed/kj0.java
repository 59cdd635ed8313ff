package unnamed;

/**
 * An object made from a function value, which it gives back.
 */
public interface kj0 {
    jj0 a();
}

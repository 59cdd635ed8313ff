package unnamed;

/**
 * A function of one argument.
 */
public interface yi0 extends jj0 {
    Object invoke(Object value);
}

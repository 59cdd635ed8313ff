package unnamed;

/** Turns one value into another. */
public interface PayloadTransformer {
    Object apply(Object value);
}

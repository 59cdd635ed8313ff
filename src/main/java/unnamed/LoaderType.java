package unnamed;

/** Which loader a load callback belongs to; only its identity is used. */
public interface LoaderType {
}

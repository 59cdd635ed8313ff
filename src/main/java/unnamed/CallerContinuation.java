package unnamed;

/** The continuation of the caller of a collect. */
public interface CallerContinuation extends Continuation {
}

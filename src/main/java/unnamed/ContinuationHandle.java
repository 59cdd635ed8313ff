package unnamed;

/** The continuation of a caller waiting for a BLE device to become ready. */
public interface ContinuationHandle extends Continuation {
}

package unnamed;

/**
 * Receives values passed to {@link #emit}.
 */
public interface Emitter {

    /**
     * @param value The emitted value.
     * @param continuation The continuation.
     */
    Object emit(Object value, Continuation continuation);
}

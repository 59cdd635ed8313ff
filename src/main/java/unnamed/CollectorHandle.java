package unnamed;

/** A flow collector: emit receives each value; it may suspend. */
public interface CollectorHandle {
    Object emit(Object value, Continuation continuation);
}

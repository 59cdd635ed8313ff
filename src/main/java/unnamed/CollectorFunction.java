package unnamed;

/** A suspend function kept by a collector: a predicate or an emitting block. */
public interface CollectorFunction {
}

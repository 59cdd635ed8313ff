package unnamed;

/** A suspend predicate over the values of a flow. */
public interface FlowPredicate extends CollectorFunction {
}

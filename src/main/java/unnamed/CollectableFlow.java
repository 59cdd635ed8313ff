package unnamed;

/** A flow that a suspended collect re-enters with its continuation. */
public interface CollectableFlow extends FlowCollector {
}

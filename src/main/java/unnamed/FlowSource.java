package unnamed;

/** A flow that a background worker drains. */
public interface FlowSource extends Flow {
}

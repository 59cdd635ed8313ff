package unnamed;

/** Base of the sequence helpers. */
public abstract class FlowBase {
}

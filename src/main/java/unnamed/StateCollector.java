package unnamed;

/** The read-only view of a state holder. */
public final class StateCollector {
    public final StateHolder holder;

    public StateCollector(StateHolder holder) {
        this.holder = holder;
    }

    public Object current() {
        return holder.getValue();
    }
}

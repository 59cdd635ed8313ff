package unnamed;

/** Something that runs on the analytics state machine. */
public final class StateMachineHolder {
    public Object machine;
}

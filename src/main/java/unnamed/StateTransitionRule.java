package unnamed;

/**
 * A step of a state machine that runs when the machine takes the transition.
 */
public abstract class StateTransitionRule {
    public final Object machine;

    public StateTransitionRule(StateMachine machine) {
        this.machine = machine;
    }

    public abstract void execute();
}

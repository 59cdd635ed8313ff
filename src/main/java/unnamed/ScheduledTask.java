package unnamed;

/** A state of a state machine that waits for a time update; pendingTask is the update on its way. */
public abstract class ScheduledTask extends DelegatingState {
    public final Object host;
    public Object pendingTask;

    public ScheduledTask(StateMachine machine) {
        super(machine);
        this.host = machine;
    }
}

package unnamed;

/** A state of a state machine that acts on the time it is handed, directly or from a scheduled task. */
public abstract class TimedComponent extends DelegatingState {
    public TimedComponent(StateMachine machine) {
        super(machine);
    }

    public abstract void processTime(long time);

    public abstract void updateTime(long time);
}

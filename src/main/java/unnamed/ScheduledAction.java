package unnamed;

/** A step scheduled on a state machine's sequence; kind 12 passes a scheduled runnable's due time on. */
public final class ScheduledAction implements Runnable {
    public final int kind;
    public final Object target;

    public ScheduledAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ScheduledRunnable scheduled = (ScheduledRunnable) target;
        StateMachine machine = (StateMachine) ((StateHolder) scheduled.owner.holder).machine;
        TimedComponent component = machine.timedComponent;
        StateMachine.checkActive(component);
        component.processTime(scheduled.startTime + scheduled.delay);
    }
}

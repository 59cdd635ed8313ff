/*
 * Defers a time value to a component. Which constructor ran fixes both the mode and the owner's
 * real type, and run casts back to match.
 */
package unnamed;

import java.util.Objects;

public final class DeferredCallRunnable implements Runnable {
    public final int mode;
    public final long argument;
    public final DelegatingState owner;

    public DeferredCallRunnable(TimedComponent component, long time) {
        this.mode = 0;
        this.argument = time;
        // A null owner fails here with NullPointerException, not later when run executes.
        Objects.requireNonNull(component);
        this.owner = component;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        long j = this.argument;
        DelegatingState delegatingState = this.owner;
        switch (i) {
            case 0:
                ((TimedComponent) delegatingState).processTime(j);
                return;
            default:
                ScheduledTask task = (ScheduledTask) delegatingState;
                TimedComponent component = ((StateMachine) task.host).timedComponent;
                // Mode 1 reaches the component through the task's host state machine, checks it,
                // updates its time, then clears the task's pendingTask.
                StateMachine.checkActive(component);
                component.updateTime(j);
                task.pendingTask = null;
                return;
        }
    }

    public DeferredCallRunnable(ScheduledTask task, long time) {
        this.mode = 1;
        this.argument = time;
        Objects.requireNonNull(task);
        this.owner = task;
    }
}

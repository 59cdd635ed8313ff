/*
 * A runnable that, when run, prepares the owner's state sequence and schedules a ScheduledAction
 * that wraps this runnable. It reaches the sequence through the owner's holder and that holder's
 * machine. delay and startTime are only stored here.
 */
package unnamed;

import java.util.Objects;

public final class ScheduledRunnable implements Runnable {
    public final DatabaseInfo owner;
    public final long delay;
    public final long startTime;

    public ScheduledRunnable(DatabaseInfo owner, long delay, long startTime) {
        // A null owner fails at construction, not when the runnable later runs.
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.delay = delay;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        final StateHolder holder1 = (StateHolder) this.owner.holder;
        final StateMachine machine2 = ((StateMachine) holder1.machine);
        final StateSequence seq2 = machine2.sequence;
        // The sequence is prepared before the action is scheduled on it.
        StateMachine.prepare(seq2);
        final ScheduledAction action = new ScheduledAction(12, this);

        seq2.schedule(action);
    }
}

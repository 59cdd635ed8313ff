package unnamed;

/**
 * The timer of one work run: when it fires, the run's entries leave the registry.
 */
public final class WorkTimerRunnable implements Runnable {
    public final TimerRegistry registry;
    public final WorkRunId id;

    public WorkTimerRunnable(TimerRegistry registry, WorkRunId id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    public final void run() {
        registry.stopTimer(id);
    }
}

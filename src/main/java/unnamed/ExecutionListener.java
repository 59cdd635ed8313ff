package unnamed;

/** Told when a piece of work has run, and whether it should run again. */
public interface ExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}

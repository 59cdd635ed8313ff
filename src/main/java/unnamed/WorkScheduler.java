package unnamed;

/** Runs enqueued work: told the ids of the work specs to run. */
public interface WorkScheduler {
    void notifyWorkSpecId(String workSpecId);

    void schedule(String... workSpecIds);
}

package unnamed;

/**
 * Puts pages into their placeholders once the fragment transactions that make them have run;
 * runner tells whether those are still running.
 */
public abstract class ReportScheduler {
    /** Whether fragment transactions are being run. */
    public interface Runner {
        boolean isRunning();
    }

    public Runner runner;

    /** Puts the page of the placeholder into it. */
    public abstract void attach(PlaceholderViewHolder holder);
}

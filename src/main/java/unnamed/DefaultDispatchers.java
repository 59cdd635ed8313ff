package unnamed;

/** The dispatcher of coroutines whose context names none. */
public final class DefaultDispatchers {
    public static final SchedulerDispatcher DEFAULT =
            new SchedulerDispatcher("Dispatchers.Default", Math.max(2, Runtime.getRuntime().availableProcessors()));

    /** The dispatcher of blocking work. */
    public static final SchedulerDispatcher IO = new SchedulerDispatcher("Dispatchers.IO", 64);

    private DefaultDispatchers() {}
}

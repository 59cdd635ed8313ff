package unnamed;

/** The executors task listeners run on: at once, or on the main thread. */
public final class TaskExecutorSet {
    public static final MainExecutor immediate = MainExecutor.INSTANCE;
    public static final MainThreadExecutor mainThread = new MainThreadExecutor();

    private TaskExecutorSet() {
    }
}

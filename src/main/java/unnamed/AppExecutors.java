package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared executors of the app. */
public final class AppExecutors {
    /** One background thread for work that must not block the caller. */
    public static final Executor background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app-background");
        thread.setDaemon(true);
        return thread;
    });

    private AppExecutors() {}
}

/*
 * Runs each dispatched block on a single process-wide cached thread pool, reached through DEFAULT;
 * the private constructor makes DEFAULT the only instance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared pool that runs blocking work of coroutines; scheduler dispatches to it. */
public final class DispatcherHolder {
    public static final DispatcherHolder DEFAULT = new DispatcherHolder();

    /**
     * Points at the instance itself, so dispatching through scheduler uses the same pool.
     */
    public final DispatcherHolder scheduler = this;
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDispatcher-worker");
        // Daemon workers do not keep the JVM alive once other threads end.
        thread.setDaemon(true);
        return thread;
    });

    private DispatcherHolder() {
    }

    public final void dispatch(Runnable block, RequestConfig context, boolean tailDispatch) {
        pool.execute(block);
    }
}

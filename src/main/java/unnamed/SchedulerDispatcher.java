/*
 * Runs each dispatched block on a fixed pool of daemon threads named after the dispatcher, so the
 * pool does not keep the VM alive; dispatch ignores the context and only queues the block.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** A dispatcher that runs blocks on a pool of daemon threads. */
public final class SchedulerDispatcher extends CoroutineDispatcher {
    public final String name;
    private final ExecutorService executor;

    public SchedulerDispatcher(String name, int threads) {
        this.name = name;
        AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(threads, runnable -> {
            // Threads are numbered from 1 in creation order, e.g. name "io" gives "io-worker-1",
            // then "io-worker-2".
            Thread thread = new Thread(runnable, name + "-worker-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public final void dispatch(ParentContext context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public final String toString() {
        return name;
    }
}

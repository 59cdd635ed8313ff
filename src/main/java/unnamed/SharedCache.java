/*
 * A thread pool with a fixed number of threads and an unbounded queue. Tasks submitted through any
 * of the four submit methods run in order of arrival on threads named prefix plus a counter.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

// A fixed pool of worker threads whose names start with a given prefix.
public class SharedCache extends ThreadPoolExecutor {
    public SharedCache() {
        // The default is one thread, so tasks run one after another on a thread named "Worker-1".
        this(1, "Worker-");
    }

    public SharedCache(int threads, String prefix) {
        // Core and maximum size are equal and the queue has no bound, so extra tasks wait in the
        // queue instead of adding threads, and the zero keep-alive does not shrink the pool.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new NamedThreads(prefix));
    }

    public void post(Runnable task) {
        execute(task);
    }

    public void track(Runnable task) {
        execute(task);
    }

    public void enqueue(Runnable task) {
        execute(task);
    }

    public void b(Runnable task) {
        execute(task);
    }

    static final class NamedThreads implements ThreadFactory {
        final String prefix;
        final AtomicInteger count = new AtomicInteger();

        NamedThreads(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter is atomic and starts at 1 on first use, so threads are named prefix1,
            // prefix2 and so on, even when they are created from several threads.
            return new Thread(runnable, prefix + count.incrementAndGet());
        }
    }
}

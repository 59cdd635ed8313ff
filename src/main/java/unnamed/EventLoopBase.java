package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.locks.LockSupport;

/**
 * A dispatcher that queues tasks for one thread, which runs them in processNextEvent; the thread
 * is woken when a task arrives from elsewhere.
 */
public class EventLoopBase extends CoroutineDispatcher {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Thread thread;
    private long useCount;

    public EventLoopBase(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final void dispatch(ParentContext context, Runnable block) {
        synchronized (queue) {
            queue.addLast(block);
        }
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }

    /** Runs the next task; returns 0 when more are queued, else how long to park (no limit). */
    public final long processNextEvent() {
        Runnable task;
        synchronized (queue) {
            task = queue.pollFirst();
        }
        if (task != null) {
            task.run();
        }
        synchronized (queue) {
            return queue.isEmpty() ? Long.MAX_VALUE : 0L;
        }
    }

    public final void incrementUseCount(boolean unconfined) {
        useCount += unconfined ? 1L << 32 : 1L;
    }

    public final void decrementUseCount(boolean unconfined) {
        useCount -= unconfined ? 1L << 32 : 1L;
        if (useCount <= 0) {
            ThreadLocalEventLoop.reset();
        }
    }
}

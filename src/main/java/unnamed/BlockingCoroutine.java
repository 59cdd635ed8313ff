/*
 * Wakes the thread blocked in runBlocking when the coroutine completes or resumes. It keeps that
 * thread and its event loop, and it passes true to the base class.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

/** The coroutine of runBlocking: its completion wakes the blocked thread. */
public final class BlockingCoroutine extends AbstractCoroutine {
    public final Thread blockedThread;
    public final EventLoopBase eventLoop;

    public BlockingCoroutine(ParentContext context, Thread blockedThread, EventLoopBase eventLoop) {
        super(context, true);
        this.blockedThread = blockedThread;
        this.eventLoop = eventLoop;
    }

    @Override
    public final void afterCompletion(Object state) {
        // The unpark is skipped when the blocked thread finishes the coroutine itself, since it is
        // running then, not parked.
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread);
        }
    }

    @Override
    public final void afterResume(Object state) {
        afterCompletion(state);
    }
}
